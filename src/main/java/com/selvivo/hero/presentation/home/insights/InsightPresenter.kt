/*
 * Chooses a layout for a monthly insight based on which of its customers, orders and value fields
 * are missing. Any missing number in the layout is shown as a dash.
 */
package com.selvivo.hero.presentation.home.insights

import com.selvivo.hero.domain.extensions.isNull
import com.selvivo.hero.entities.associate.MonthlyInsight
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import javax.inject.Inject

class InsightPresenter @Inject constructor() : BasePresenter<InsightPresenter.View>() {

    companion object {
        private const val EMPTY = "-"
    }

    fun showInsight(insight: MonthlyInsight) {
        // When all three fields are missing, the full layout shows a single dash placeholder.
        if(insight.customers.isNull() && insight.orders.isNull() && insight.value.isNull()) {
            view?.setFullLayout()
            view?.setInsightEmpty(EMPTY)
        }
        else if(insight.orders.isNull()) {
            view?.setCondensedLayout()
            view?.setCustomers(insight.customers?.toString() ?: EMPTY)
        }
        else {
            view?.setFullLayout()
            view?.setCustomers(insight.customers?.toString() ?: EMPTY)
            // value is already a string, unlike the numeric customers and orders.
            view?.setSales(insight.value ?: EMPTY)
            view?.setOrders(insight.orders?.toString() ?: EMPTY)
        }
    }

    interface View : BaseView {
        fun setCustomers(customers: String)
        fun setInsightEmpty(empty: String)
        fun setSales(sales: String)
        fun setOrders(orders: String)
        fun setCondensedLayout()
        fun setFullLayout()
    }
}

/*
 * Shows monthly insights as pages in a RecyclerView, with each holder owning one presenter from
 * the provider. The presenter turns a MonthlyInsight into text and a layout choice through the
 * View methods. setInsights replaces the list and redraws every page, while addInsights appends
 * and tells the RecyclerView about only the new range. Each holder looks up its text views once,
 * when it is created, and fills them when the presenter calls back. The presenter picks either the
 * full layout or a condensed one that hides orders and sales.
 */
package com.selvivo.hero.ui.home.insights

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.selvivo.hero.R
import com.selvivo.hero.entities.associate.MonthlyInsight
import com.selvivo.hero.presentation.base.BaseView
import com.selvivo.hero.presentation.home.insights.InsightPresenter
import javax.inject.Provider

/**
 * Pages of Home's monthly insights, newest month first; each page is driven by its own
 * [InsightPresenter]. Errors of a page are shown by [host].
 */
class InsightAdapter(
    private val presenterProvider: Provider<InsightPresenter>,
    private val host: BaseView
) : RecyclerView.Adapter<InsightAdapter.InsightHolder>() {

    /**
     * Private, so every change goes through setInsights or addInsights, which each send a matching
     * notify call.
     */
    private val insights = ArrayList<MonthlyInsight>()

    fun setInsights(insights: List<MonthlyInsight>) {
        this.insights.clear()
        this.insights.addAll(insights)
        notifyDataSetChanged()
    }

    /**
     * For example, with 3 pages shown and 2 added, start is 3 and positions 3 and 4 are reported
     * as inserted. An empty list reports a range of 0 items.
     */
    fun addInsights(insights: List<MonthlyInsight>) {
        // Read before addAll, because afterwards the size would already count the new items.
        val start = this.insights.size
        this.insights.addAll(insights)
        notifyItemRangeInserted(start, insights.size)
    }

    /**
     * Views are looked up once per holder, when it is created, rather than on every bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = InsightHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.home_insight_page, parent, false)
    )

    override fun onBindViewHolder(holder: InsightHolder, position: Int) = holder.bind(insights[position])

    override fun getItemCount() = insights.size

    inner class InsightHolder(view: View) : RecyclerView.ViewHolder(view), InsightPresenter.View {

        private val customers: TextView = view.findViewById(R.id.homeInsightCustomers)
        private val orders: TextView = view.findViewById(R.id.homeInsightOrders)
        private val sales: TextView = view.findViewById(R.id.homeInsightSales)
        private val ordersGroup: View = view.findViewById(R.id.homeInsightOrdersGroup)
        private val salesGroup: View = view.findViewById(R.id.homeInsightSalesGroup)
        /**
         * Subscribed when the holder is created, so the presenter can call the setters before the
         * first bind.
         */
        private val presenter = presenterProvider.get().also { it.subscribe(this) }

        fun bind(insight: MonthlyInsight) = presenter.showInsight(insight)

        override fun setCustomers(customers: String) {
            this.customers.text = customers
        }

        override fun setInsightEmpty(empty: String) {
            // All three fields get the same text, including orders and sales, which the condensed
            // layout may hide.
            customers.text = empty
            orders.text = empty
            sales.text = empty
        }

        override fun setSales(sales: String) {
            this.sales.text = sales
        }

        override fun setOrders(orders: String) {
            this.orders.text = orders
        }

        // Condensed: customers only.
        override fun setCondensedLayout() {
            // Hides the whole groups, labels included, rather than just emptying their values.
            ordersGroup.isVisible = false
            salesGroup.isVisible = false
        }

        override fun setFullLayout() {
            // Needed because a holder condensed for one insight may be reused for another insight
            // that shows all three values.
            ordersGroup.isVisible = true
            salesGroup.isVisible = true
        }

        override fun showGenericError() = host.showGenericError()
    }
}

/*
 * Shows one filter section row with its type name and either its chosen values or an all-values
 * state.
 */
package com.selvivo.hero.presentation.chats.product.filter

import com.selvivo.hero.entities.merchant.product.FilterItem
import com.selvivo.hero.entities.merchant.product.FilterItemType
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView

import javax.inject.Inject

class ProductFilterSectionItemPresenter @Inject constructor() : BasePresenter<ProductFilterSectionItemPresenter.View>() {

    var filterItem: FilterItem? = null

    fun setSection(filterItem: FilterItem) {
        this.filterItem = filterItem

        view?.showName(filterItem.type)
        // The selected values are joined with a comma and a space, so ["Red","Blue"] becomes "Red,
        // Blue". An empty selection shows the all state.
        if (filterItem.selectedItems.isNotEmpty())
            view?.showFilteredItems(filterItem.selectedItems.joinToString(", "))
        else
            view?.showFilterAll()
    }

    interface View: BaseView {
        fun showName(type: FilterItemType)
        fun showFilterAll()
        fun showFilteredItems(items: String)
    }
}

/*
 * Shows one selectable filter value and flips its isSelected flag directly on the FilterSelection
 * object it was given. setSection must run first, because the toggle methods and the name getter
 * do nothing or return null until a selection is stored.
 */
package com.selvivo.hero.presentation.chats.product.filter

import com.selvivo.hero.entities.merchant.product.FilterItemType
import com.selvivo.hero.entities.merchant.product.FilterSelection
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView

import java.util.Locale

import javax.inject.Inject

class ProductFilterSelectionItemPresenter @Inject constructor() :
    BasePresenter<ProductFilterSelectionItemPresenter.View>() {

    var filterItem: FilterSelection? = null

    fun setSection(filterSelection: FilterSelection) {
        filterItem = filterSelection

        // Colour names are shown with a capitalised first letter
        val filterName = if (filterSelection.type == FilterItemType.Color && filterSelection.name.isNotEmpty())
            // Only the first character is uppercased in the default locale, so "red" becomes
            // "Red". The isNotEmpty check keeps substring from running on an empty name.
            filterSelection.name.substring(0, 1).uppercase(Locale.getDefault()) + filterSelection.name.substring(1)
        else
            filterSelection.name

        view?.showName(filterName)
        view?.setSelectedState(filterSelection.isSelected)
    }

    fun toggleSelectedState() {
        // This flips the flag without telling the view. updateAndRetrieveSelectedState is the
        // variant that also redraws the view.
        filterItem?.let { it.isSelected = !it.isSelected }
    }

    /**
     * Returns the name of the value that was toggled, or null when no selection has been set.
     */
    fun updateAndRetrieveSelectedState(): String? {
        filterItem?.let {
            it.isSelected = !it.isSelected
            view?.setSelectedState(it.isSelected)
            return it.name
        }

        return null
    }

    fun getFilterItemName() = filterItem?.name

    interface View : BaseView {
        fun showName(filterName: String)
        fun setSelectedState(isSelected: Boolean)
    }
}

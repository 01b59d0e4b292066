/*
 * Lets the user pick options for one product filter, keeps the selection in step with the product
 * repository, and refreshes the matching result count after each change. setFilterItem must be
 * called first: it stores the FilterItem, turns its options into FilterSelection rows and shows
 * them. After that, updateFilterArray, updateFilterItems and clearAll change the item's
 * selectedItems list in place, push the same object through updateFilters, and then call
 * getNumberOfResults. For Brand filters, a full list and a search-narrowed list are also kept, and
 * the view always shows the narrowed list.
 */
package com.selvivo.hero.presentation.chats.product.filter

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.repositories.ProductRepository
import com.selvivo.hero.entities.merchant.product.FilterItem
import com.selvivo.hero.entities.merchant.product.FilterItemType
import com.selvivo.hero.entities.merchant.product.FilterSelection
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView

import io.reactivex.Scheduler

import javax.inject.Inject

import timber.log.Timber

class ProductFilterSelectionPresenter @Inject
constructor(
    @IO val ioScheduler: Scheduler,
    @UI val uiScheduler: Scheduler,
    private val productRepository: ProductRepository) : BasePresenter<ProductFilterSelectionPresenter.View>() {

    // The filter being edited, shared by every method below. Its selectedItems list is changed in
    // place, so getFilterItem returns the current selection.
    private var filterItem: FilterItem? = null
    // Every Brand row. It is rebuilt only by setFilterItem and clearAll, and stays empty for other
    // filter types.
    private var brands: MutableList<FilterSelection> = mutableListOf()
    // The Brand rows that match the current search query.
    private var displayingBrands: MutableList<FilterSelection> = mutableListOf()
    private var selectedBrands: List<FilterSelection> = listOf()

    interface View : BaseView {
        fun setIsStock(isStock: Boolean)
        fun showFilteredItems(items: List<FilterSelection>)
        fun showName(type: FilterItemType)
        fun onViewResult()
        fun showTotalCount(totalCount: Int)
        fun showTotalCountUnavailable()
        fun displayClearAllButton(displayButton: Boolean)
        fun setUpSearch()
    }

    // Refreshes the clear-all button at once, then fetches the count on the IO scheduler and
    // delivers it on the UI scheduler. If the fetch fails, the view shows the count as unavailable
    // instead of a stale number.
    private fun getNumberOfResults() {
        view?.displayClearAllButton(hasSelectedItems())
        addToDisposables(productRepository.getNumberOfResults().subscribeOn(ioScheduler).observeOn(uiScheduler).subscribe({ totalCount ->
            view?.showTotalCount(totalCount)
        }, { throwable ->
            view?.showTotalCountUnavailable()
            Timber.e(throwable, "Unable to get product selection changes")
        }))
    }

    fun setFilterItem(filterItem: FilterItem) {
        this.filterItem = filterItem
        view?.setIsStock(filterItem.type == FilterItemType.Stock)
        view?.showName(filterItem.type)

        // An option is marked selected when its name is in selectedItems. For example, options [S,
        // M, L] with selectedItems [M] give rows S off, M on, L off.
        val filterSelections = filterItem.items.map { item -> FilterSelection(filterItem.type, item, filterItem.selectedItems.contains(item)) }

        // Only Brand filters get a search box, so only they go through displayingBrands.
        if (filterItem.type == FilterItemType.Brand) {
            view?.setUpSearch()
            brands.addAll(filterSelections)
            displayingBrands.addAll(brands)
            selectedBrands = filterSelections.filter { it.isSelected }
            displayBrands()
        } else {
            view?.showFilteredItems(filterSelections)
        }
        getNumberOfResults()
    }

    fun updateFilterArray(items: List<FilterSelection>) {
        filterItem?.let {
            // The selection is replaced wholesale. For example, rows [A on, B off, C on] leave
            // selectedItems as [A, C], whatever it held before.
            it.selectedItems.clear()
            items.filter { it.isSelected }.forEach {
                it.name.let {
                    filterItem?.selectedItems?.add(it)
                }
            }
            productRepository.updateFilters(it)
        }
        // This runs even when no filter item is set, so the count and the button still refresh.
        getNumberOfResults()
    }

    fun updateFilterItems(item: String) {
        filterItem?.let {
            // This toggles a single option. With selectedItems [A], passing "A" empties it and
            // passing "B" gives [A, B].
            if (it.selectedItems.contains(item)) {
                filterItem?.selectedItems?.remove(item)
            } else {
                filterItem?.selectedItems?.add(item)
            }
            productRepository.updateFilters(it)
        }
        getNumberOfResults()
    }

    fun getFilterItem(): FilterItem? {
        return filterItem
    }

    fun viewResults() {
        view?.onViewResult()
    }

    private fun hasSelectedItems(): Boolean {
        // Returns false both when no filter item is set and when nothing is selected, and that
        // hides the clear-all button.
        return filterItem?.selectedItems != null && filterItem?.selectedItems?.isNotEmpty() ?: false
    }

    fun clearAll() {
        val filterSelections = filterItem?.let { filter ->
            filter.selectedItems.clear()
            // selectedItems was just cleared, so every rebuilt row is unselected.
            filter.items.map { item -> FilterSelection(filter.type, item, filter.selectedItems.contains(item)) }
                    .also { productRepository.updateFilters(filter) }
        } ?: listOf()
        // Both Brand lists are rebuilt, which drops any active search. The full list is shown even
        // if a query is still typed.
        if (filterItem?.type == FilterItemType.Brand) {
            brands.clear()
            brands.addAll(filterSelections)
            displayingBrands.clear()
            displayingBrands.addAll(brands)
        }
        view?.showFilteredItems(filterSelections)
        getNumberOfResults()
    }

    fun filterBrand(query: String) {
        displayingBrands.clear()
        // The match is a case-insensitive substring test, so "ad" matches "Adidas". An empty query
        // matches every brand.
        displayingBrands.addAll(brands.filter { it.name.contains(query, true) })
        displayBrands()
    }

    fun clearSearch() {
        displayingBrands.clear()
        displayingBrands.addAll(brands)
        displayBrands()
    }

    private fun displayBrands() {
        view?.showFilteredItems(displayingBrands)
    }
}

/*
 * Runs the product filter screen on top of ProductRepository, which holds the filter state and the
 * price bounds. getOptionsWithCategory loads the options on the IO scheduler and delivers them on
 * the UI scheduler. On success it builds the price slider and the filter sections, then asks for
 * the result count. Selection changes, clear-all and price-range changes update the repository
 * first and then fetch the count again. viewResults commits the filters. Each subscription is
 * added to the base class disposables.
 */
package com.selvivo.hero.presentation.chats.product.filter

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.currency.PriceFormatter
import com.selvivo.hero.domain.repositories.ProductRepository
import com.selvivo.hero.entities.merchant.product.FilterItem
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView

import io.reactivex.Scheduler

import java.util.ArrayList

import javax.inject.Inject

import timber.log.Timber

class ProductFilterPresenter @Inject constructor(
        @IO val ioScheduler: Scheduler,
        @UI val uiScheduler: Scheduler,
        private val productRepository: ProductRepository,
        private val priceFormatter: PriceFormatter
) : BasePresenter<ProductFilterPresenter.View>() {

    /**
     * The progress indicator is shown on subscribe and hidden in doFinally, so it is hidden after
     * both success and error.
     */
    fun getOptionsWithCategory(category: String, query: String?) {
        val disposable = productRepository.getOptionsWithCategory(category, query)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doOnSubscribe { view?.showProgress() }
                .doFinally { view?.hideProgress() }
                .subscribe({ setUpFilters(); getNumberOfResults() },
                        { e ->
                            view?.onErrorRetry()
                            Timber.e(e, "Unable to get product selection changes")
                        })
        addToDisposables(disposable)
    }

    /**
     * This reads bounds that the repository filled during getOptionsWithCategory, so it runs only
     * from that call's success path.
     */
    private fun setUpFilters() {
        val firstMin = productRepository.firstMin
        val firstMax = productRepository.firstMax

        // When every product has the same price, for example a min and max both of 20, there is no
        // range to choose from, so the slider and its labels are not set.
        if (firstMin != firstMax) {
            view?.setMinMaxValues(getFormattedPrice(firstMin.toFloat()), getFormattedPrice(firstMax.toFloat()))
            view?.setPriceSlider(firstMin, firstMax)

            if (productRepository.areFiltersApplied()) {
                // When filters were already applied, the slider moves to the stored selected range
                // instead of the full range.
                view?.resetPriceSlider(productRepository.min, productRepository.max)
            }
        }

        view?.setFilters(productRepository.setUpFilters())
    }

    fun onFilterItemClicked(item: FilterItem) {
        view?.showFilterSection(item)
    }

    /**
     * After the repository updates the filters, the section list is redrawn and the result count
     * is fetched again.
     */
    fun updateSelection(item: FilterItem) {
        productRepository.updateFilters(item)
        view?.setFilters(productRepository.getFilters())
        getNumberOfResults()
    }

    fun clearAll() {
        productRepository.clearAll()
        view?.setFilters(productRepository.getFilters())
        // The slider goes back to the full price range loaded at first.
        view?.resetPriceSlider(productRepository.firstMin.toFloat(), productRepository.firstMax.toFloat())
        getNumberOfResults()
    }

    fun setNewMinMax(newMin: Number, newMax: Number) {
        // Only the count is refreshed here, because the slider already shows the new range.
        productRepository.setNewMinMax(newMin, newMax)
        getNumberOfResults()
    }

    /**
     * Filters become applied only here, so selection changes made earlier stay pending until the
     * user views results.
     */
    fun viewResults() {
        productRepository.applyFilters()
        view?.onViewResults()
    }

    private fun getNumberOfResults() {
        // The clear-all button is shown whenever any filter value differs from its default, and
        // this is decided before the count request starts.
        view?.displayClearAllButton(productRepository.filterValuesNotAtDefault())
        val disposable = productRepository.getNumberOfResults()
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ view?.showTotalCount(it) },
                        { e ->
                            view?.showTotalCountUnavailable()
                            Timber.e(e, "Unable to get product selection changes")
                        })
        addToDisposables(disposable)
    }

    fun getFormattedPrice(price: Float): String {
        // Prices are formatted in the repository's currency, not in a per-product currency.
        return priceFormatter.getPriceWithCurrency(price, productRepository.currency)
    }

    interface View : BaseView {
        fun showProgress()
        fun hideProgress()
        fun onErrorRetry()
        fun onViewResults()
        fun resetPriceSlider(min: Float, max: Float)
        fun showFilterSection(filterItem: FilterItem)
        fun displayClearAllButton(isDisplayed: Boolean)
        fun setFilters(filters: ArrayList<FilterItem>)
        fun setMinMaxValues(min: String, max: String)
        fun setPriceSlider(min: Int, max: Int)
        fun showTotalCount(totalCount: Int)
        fun showTotalCountUnavailable()
    }
}

/*
 * Loads the catalog's categories each time a view subscribes. The "recently sent" category is
 * split off into its own strip, and that strip's products are fetched by a second request.
 * categoryPath and recentlySent are kept from the last successful load so that later taps can open
 * the browser at the right level. Taps are passed on to the view; product taps are also tracked.
 * Every request is held until unsubscribe or ON_DESTROY.
 */
package com.selvivo.hero.presentation.catalog

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.interactor.merchant.products.GetProductCategories
import com.selvivo.hero.domain.interactor.merchant.products.GetProducts
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.entities.merchant.product.Product
import com.selvivo.hero.entities.merchant.product.ProductCategory
import com.selvivo.hero.entities.merchant.product.SortType
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import timber.log.Timber
import javax.inject.Inject

/**
 * The catalog tab: the top-level product categories and the products the associate sent last.
 * A category opens the catalog browser at that level; search opens it with the search field open.
 */
class CatalogPresenter @Inject constructor(
    @IO private val ioScheduler: Scheduler,
    @UI private val uiScheduler: Scheduler,
    private val getProductCategories: GetProductCategories,
    private val getProducts: GetProducts,
    private val trackingRepository: TrackingRepository
) : BasePresenter<CatalogPresenter.View>() {

    /**
     * Path returned by the last successful category load and passed with every opened category. It
     * is null until a load succeeds, and a failed load leaves the old value.
     */
    private var categoryPath: String? = null
    /**
     * The recently sent category from the last successful load, or null when that load held none.
     * It is overwritten on each success.
     */
    private var recentlySent: ProductCategory? = null

    override fun subscribe(view: View) {
        super.subscribe(view)
        // Loading starts on every subscribe, so subscribing the view again reloads both the
        // categories and the strip.
        loadCategories()
    }

    fun loadCategories() {
        // Shown before the request; doAfterTerminate hides it after both success and error.
        view?.showProgress()
        getProductCategories.execute(GetProductCategories.Params())
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doAfterTerminate { view?.hideProgress() }
            .subscribe({ result ->
                categoryPath = result.categoryPath
                // The first category marked recently sent is the only one used for the strip.
                recentlySent = result.categories.firstOrNull { it.isRecentlySent() }
                // Recently sent shows as its own strip above the list, not as a category row.
                val categories = result.categories.filterNot { it.isRecentlySent() }
                // An empty list after filtering counts as an error. So a result holding only the
                // recently sent category shows the categories error, yet still loads the strip
                // below.
                if (categories.isEmpty()) view?.showLoadingCategoriesError() else view?.showCategories(categories)
                // With no recently sent category the strip is hidden; otherwise its products are
                // fetched in a separate request.
                recentlySent?.let { loadRecentlySent(it) } ?: view?.hideRecentlySent()
            }, {
                Timber.e(it, "Unable to load product categories")
                view?.showLoadingCategoriesError()
            })
            .addToDisposables()
    }

    private fun loadRecentlySent(category: ProductCategory) {
        // Fetches the category's products by its key, sorted most recent first.
        getProducts.execute(GetProducts.Params(category.key, null, 0, SortType.MOST_RECENT))
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                // An empty response and a failure both end in the same no-recently-sent state.
                if (it.response.isEmpty()) view?.showNoRecentlySent() else view?.showRecentlySent(it.response)
            }, {
                Timber.e(it, "Unable to load recently sent products")
                view?.showNoRecentlySent()
            })
            .addToDisposables()
    }

    fun categoryClicked(category: ProductCategory) {
        view?.openCategory(categoryPath, category)
    }

    fun viewAllRecentlySentClicked() {
        // Does nothing until a load has found a recently sent category.
        recentlySent?.let { view?.openCategory(categoryPath, it) }
    }

    fun productClicked(product: Product) {
        // Tracked with the source "Catalog" before the detail opens.
        trackingRepository.trackViewProduct(product.sku, "Catalog")
        view?.showProductDetail(product)
    }

    fun searchClicked() {
        view?.openSearch()
    }

    interface View : BaseView {
        fun showProgress()
        fun hideProgress()
        fun showCategories(categories: List<ProductCategory>)
        fun showLoadingCategoriesError()
        fun showRecentlySent(products: List<Product>)
        fun showNoRecentlySent()
        fun hideRecentlySent()
        fun openCategory(categoryPath: String?, category: ProductCategory)
        fun showProductDetail(product: Product)
        fun openSearch()
    }
}

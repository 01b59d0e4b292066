/*
 * Keeps the basket sheet in step with a stream of product selections. subscribe listens to
 * ProductSelectionChanges on the IO scheduler, and each list it emits is cached in selection and
 * rendered on the UI thread. Edits never change the cache directly: productSelectionChanged and
 * productRemoved push a whole new list through ChangeProductSelection, and selection changes only
 * when the stream emits. Sending is gated twice, by the button state and by the non-empty check in
 * sendClicked.
 */
package com.selvivo.hero.presentation.chats.product.selection

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.currency.PriceFormatter
import com.selvivo.hero.domain.interactor.merchant.products.ChangeProductSelection
import com.selvivo.hero.domain.interactor.merchant.products.ProductSelectionChanges
import com.selvivo.hero.entities.merchant.product.Product
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import timber.log.Timber
import javax.inject.Inject

/**
 * The basket sheet: the selected products with their count and total, removing products, and
 * sending the selection on.
 */
class ProductSelectionPresenter @Inject constructor(
    @IO private val ioScheduler: Scheduler,
    @UI private val uiScheduler: Scheduler,
    private val productSelectionChanges: ProductSelectionChanges,
    private val changeProductSelection: ChangeProductSelection,
    private val priceFormatter: PriceFormatter
) : BasePresenter<ProductSelectionPresenter.View>() {

    /**
     * This is the last list the selection stream emitted, and productRemoved and sendClicked both
     * work from it.
     */
    private var selection = listOf<Product>()

    override fun subscribe(view: View) {
        super.subscribe(view)
        addToDisposables(
            productSelectionChanges.execute(null)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ showSelection(it) }, { Timber.e(it) })
        )
    }

    /**
     * The total is in the first product's currency, at sale price where there is one.
     */
    private fun showSelection(products: List<Product>) {
        selection = products
        view?.showSelectedProducts(products)
        view?.showSelectedCount(products.size)
        // The total adds salePrice where it is non-null and price otherwise, as Double, then
        // converts to Float. For example, price 10 with sale 8 plus price 5 with no sale gives 13,
        // in the first product's currency. For an empty list showTotalPrice is not called at all.
        products.firstOrNull()?.let { first ->
            view?.showTotalPrice(priceFormatter.getPriceWithCurrency(products.sumOf { (it.salePrice ?: it.price).toDouble() }.toFloat(), first.currency))
        }
        view?.setSendButtonEnabled(products.isNotEmpty())
    }

    fun productSelectionChanged(selection: List<Product>) {
        changeSelection(selection)
    }

    fun productRemoved(product: Product) {
        // Drops every product with the same sku, so duplicates of one sku go together, and sends
        // the rest on as a whole new selection.
        changeSelection(selection.filter { it.sku != product.sku })
    }

    private fun changeSelection(selection: List<Product>) {
        // A failure only shows a generic error, and selection is left as it was because only the
        // stream updates it.
        addToDisposables(
            changeProductSelection.execute(selection)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ Timber.v("Selection changed") }, {
                    Timber.e(it)
                    view?.showGenericError()
                })
        )
    }

    fun productClicked(product: Product) {
        view?.openProductDetails(product)
    }

    fun closeClicked() {
        view?.dismissView()
    }

    fun sendClicked() {
        // Ignores a click that arrives while the cached list is empty, whatever state the button
        // is in.
        if (selection.isNotEmpty()) view?.sendClicked()
    }

    interface View : BaseView {
        fun showSelectedProducts(products: List<Product>)
        fun showTotalPrice(totalPrice: String)
        fun showSelectedCount(count: Int)
        fun setSendButtonEnabled(enabled: Boolean)
        fun dismissView()
        fun sendClicked()
        fun openProductDetails(product: Product)
    }
}

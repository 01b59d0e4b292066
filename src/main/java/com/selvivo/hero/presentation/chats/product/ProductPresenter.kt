/*
 * Pushes one product's display state into a passive view: title, selected check, price with an
 * optional struck old price, thumbnail or placeholder, stock and viewed labels, and finally the
 * select-state mode. A single call to setProductData drives every view update. The product is
 * stored first, so it is kept even when no view is attached and nothing is drawn.
 */
package com.selvivo.hero.presentation.chats.product

import com.selvivo.hero.domain.feature.currency.PriceFormatter
import com.selvivo.hero.entities.merchant.product.Product
import com.selvivo.hero.entities.merchant.product.SelectState
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import javax.inject.Inject

class ProductPresenter @Inject constructor(private val priceFormatter: PriceFormatter)
    : BasePresenter<ProductPresenter.View>() {

    interface View : BaseView {
        fun showImage(imageUrl: String)
        fun showNoImage()
        fun showTitle(title: String)
        fun showPrice(priceWithCurrency: String)
        fun showOldPrice(priceWithCurrency: String)
        fun hideOldPrice()
        fun showOutOfStockLabel()
        fun hideOutOfStockLabel()
        fun showViewedLabel()
        fun hideViewedLabel()
        fun setProductSelected()
        fun setProductUnselected()
        fun setSelectStateNone()
        fun setSelectStateSelect()
        fun setSelectStateRemove()
    }

    /**
     * Holds the product from the latest setProductData call so callers can read it back; stays
     * null until the first call.
     */
    var product: Product? = null

    fun setProductData(data: Product, selectState: SelectState = SelectState.None, selectedProducts: List<Product> = listOf()) {
        product = data
        view?.apply {
            showTitle(data.title)

            // Selection is matched by sku rather than identity, so a different instance with the
            // same sku counts as selected; with the default empty list the product is always
            // unselected.
            if (selectedProducts.any { it.sku == data.sku }) {
                setProductSelected()
            } else {
                setProductUnselected()
            }

            // With a sale price, e.g. salePrice 8 and price 10, the 8 is shown as the price and
            // the 10 as the old price. Without one, the price is shown and the old price hidden.
            // Both amounts use data.currency.
            data.salePrice?.let {
                showPrice(priceFormatter.getPriceWithCurrency(it, data.currency))
                showOldPrice(priceFormatter.getPriceWithCurrency(data.price, data.currency))
            } ?: run {
                showPrice(priceFormatter.getPriceWithCurrency(data.price, data.currency))
                hideOldPrice()
            }

            data.thumbnail?.let {
                showImage(it)
            } ?: run {
                showNoImage()
            }

            if (data.inStock) {
                hideOutOfStockLabel()
            } else {
                showOutOfStockLabel()
            }

            if (data.alreadySeen) {
                showViewedLabel()
            } else {
                hideViewedLabel()
            }
        }

        // Runs outside the apply block, after all other updates, and null-checks the view per
        // branch, so no call is made when no view is attached.
        when (selectState) {
            SelectState.Select -> view?.setSelectStateSelect()
            SelectState.Remove -> view?.setSelectStateRemove()
            SelectState.None -> view?.setSelectStateNone()
        }
    }


}

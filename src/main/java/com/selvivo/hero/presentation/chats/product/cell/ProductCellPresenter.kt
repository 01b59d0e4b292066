/*
 * Shows one product inside a chat cell and opens its detail when the cell is tapped.
 * setProductData stores the product and pushes its title, price, optional original price and image
 * to the attached view, formatting both prices with the product's own currency. productClicked
 * later reads that stored product, so it depends on setProductData having run first. Every view
 * call is a safe call, so nothing is shown while no view is attached.
 */
package com.selvivo.hero.presentation.chats.product.cell

import com.selvivo.hero.domain.feature.currency.PriceFormatter
import com.selvivo.hero.entities.merchant.product.ProductMessageData
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView

import javax.inject.Inject

class ProductCellPresenter @Inject constructor(private val priceFormatter: PriceFormatter) :
    BasePresenter<ProductCellPresenter.View>() {

    var product: ProductMessageData? = null

    fun setProductData(data: ProductMessageData) {
        product = data
        // The no-image state is set first and replaced further down only when the product carries
        // an image URL.
        view?.showNoImage()

        product?.let { product ->
            view?.showTitle(product.title)
            view?.showPrice(priceFormatter.getPriceWithCurrency(product.price, product.currency))
            // The original price is passed to the formatter as a Float. When it is null,
            // showOriginalPrice is not called at all.
            product.originalPrice?.let { originalPrice ->
                view?.showOriginalPrice(
                    priceFormatter.getPriceWithCurrency(
                        originalPrice.toFloat(),
                        product.currency
                    )
                )

            }
            // A null image falls through the elvis operator to the no-image state.
            product.image?.let { view?.showImage(it) } ?: view?.showNoImage()
        }
    }

    /**
     * This does nothing until setProductData has stored a product.
     */
    fun productClicked() {
        product?.let { view?.openProductDetail(it) }
    }

    interface View : BaseView {
        fun showImage(imageUrl: String)
        fun showNoImage()
        fun showTitle(title: String)
        fun showPrice(priceWithCurrency: String)
        fun showOriginalPrice(priceWithCurrency: String)
        fun openProductDetail(product: ProductMessageData)
    }
}

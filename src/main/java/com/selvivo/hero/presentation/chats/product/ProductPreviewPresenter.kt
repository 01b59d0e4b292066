/*
 * Shows a product preview from chat message data in two stages. Fields carried in the message
 * (title, price, optional original price) are set at once. The full product is then fetched by sku
 * on the IO scheduler to fill in the description and images. The sku is kept so the "view in full"
 * action can pass it back to the view. The fetch subscription is handed to the base presenter's
 * disposables.
 */
package com.selvivo.hero.presentation.chats.product

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.currency.PriceFormatter
import com.selvivo.hero.domain.interactor.merchant.products.GetProductFromSkuCode
import com.selvivo.hero.entities.merchant.product.Product
import com.selvivo.hero.entities.merchant.product.ProductMessageData
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import javax.inject.Inject
import timber.log.Timber

class ProductPreviewPresenter @Inject constructor(
        @IO private val ioScheduler: Scheduler,
        @UI private val uiScheduler: Scheduler,
        private val getProductFromSkuCode: GetProductFromSkuCode,
        private val priceFormatter: PriceFormatter
) : BasePresenter<ProductPreviewPresenter.View>() {

    interface View : BaseView {
        fun setTitle(title: String)
        fun setPrice(price: String)
        fun setOriginalPrice(priceWithCurrency: String)
        fun showIndicator(size: Int)
        fun setImages(images: List<String>)
        fun setDescription(description: String)
        fun setImagesEmpty()
        fun setNoDescription()
        fun showProductNotFound()
        fun viewInFullClicked(sku: String)
    }

    /**
     * Assigned only in setProductPreview; calling viewInFullClicked before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sku: String

    fun setProductPreview(product: ProductMessageData) {
        // A null skuCode throws here, before any field reaches the view or the fetch starts.
        sku = product.skuCode!!

        view?.setTitle(product.title)
        view?.setPrice(priceFormatter.getPriceWithCurrency(product.price, product.currency))

        val originalPrice = product.originalPrice
        // setOriginalPrice is called only when an original price exists; nothing hides it when it
        // is absent.
        originalPrice?.let {
            view?.setOriginalPrice(priceFormatter.getPriceWithCurrency(it, product.currency))
        }

        getProduct(sku)
    }

    fun viewInFullClicked() {
        view?.viewInFullClicked(sku)
    }

    /**
     * The use case runs on the IO scheduler and results arrive on the UI scheduler. A result whose
     * product is null leaves the description and images untouched. An error shows the not-found
     * state and is logged.
     */
    private fun getProduct(sku: String) {
        val disposable = getProductFromSkuCode.execute(sku)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ result ->
                    result.product?.let { setProduct(it) }
                }) { error ->
                    view?.showProductNotFound()
                    Timber.e(error, "Error getting product")
                }
        addToDisposables(disposable)
    }

    /**
     * Empty and null are treated alike for both the description and the images. The indicator is
     * added only for more than one image: 3 images call setImages and then showIndicator(3), while
     * 1 image calls setImages alone.
     */
    private fun setProduct(product: Product) {
        if (product.description.isNullOrEmpty()) {
            view?.setNoDescription()
        } else {
            view?.setDescription(product.description!!)
        }

        val images = product.images
        if (images.isNullOrEmpty()) {
            view?.setImagesEmpty()
        } else {
            view?.setImages(images)

            if (images.size > 1) {
                view?.showIndicator(images.size)
            }
        }
    }
}

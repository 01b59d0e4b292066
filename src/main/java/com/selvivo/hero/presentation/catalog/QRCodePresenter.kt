/*
 * Asks the API for a QR code URL for a list of SKUs. The call runs on the IO scheduler, and the
 * URL is handed to the view on the UI scheduler. The single-product entry also fills in the
 * product's image and name first. The basket entry takes its SKUs from the current product
 * selection. Progress is hidden after any outcome; a failure is logged and shown as a generic
 * error.
 */
package com.selvivo.hero.presentation.catalog

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.cache.product.ProductSelection
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.entities.merchant.product.Product
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import io.reactivex.Single
import timber.log.Timber
import javax.inject.Inject

/**
 * A QR code a shopper scans to open one product, or every product in the basket.
 */
class QRCodePresenter @Inject constructor(
    @IO private val ioScheduler: Scheduler,
    @UI private val uiScheduler: Scheduler,
    private val heroApi: HeroApi,
    private val productSelection: ProductSelection
) : BasePresenter<QRCodePresenter.View>() {

    fun initWithSingleProduct(product: Product) {
        // A product without a thumbnail gets no image call; the name and code still load.
        product.thumbnail?.let { view?.showProductImage(it) }
        view?.showProductName(product.title)
        loadQRCode(listOf(product.sku))
    }

    fun initWithBasket() {
        // The basket is read once, at call time; a later change to the selection needs another
        // call.
        loadQRCode(productSelection.selectedProducts().map { it.sku })
    }

    private fun loadQRCode(skus: List<String>) {
        // doFinally hides progress on success, on error and on disposal alike.
        addToDisposables(
            Single.fromCallable { heroApi.getQrCodeUrl(skus) }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doFinally { view?.hideProgress() }
                .subscribe({ view?.showQRCode(it) }, {
                    Timber.e(it)
                    view?.showGenericError()
                })
        )
    }

    interface View : BaseView {
        fun showProductImage(imageUrl: String)
        fun showProductName(name: String)
        fun showQRCode(url: String)
        fun hideProgress()
    }
}

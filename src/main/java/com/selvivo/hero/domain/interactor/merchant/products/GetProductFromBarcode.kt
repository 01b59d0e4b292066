/*
 * Looks up a product by barcode across the merchants from settings plus the linked retailer. It
 * runs lazily on subscribe and fails with NoRetailer when no retailer is linked.
 */
package com.selvivo.hero.domain.interactor.merchant.products

import com.selvivo.hero.domain.feature.merchant.RetailerProvider
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.domain.interactor.settings.GetSettings
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException
import com.selvivo.hero.entities.merchant.product.Product
import io.reactivex.Single
import javax.inject.Inject

open class GetProductFromBarcode @Inject constructor(
        private val heroApi: HeroApi,
        private val retailerProvider: RetailerProvider,
        private val getSettings: GetSettings) : SingleUseCase<String>() {

    data class Result(
            val product: Product?
    )

    override fun execute(params: String): Single<Result> {
        return Single.fromCallable {
            // The copy made by toMutableList lets the retailer be appended without changing the
            // settings list.
            val merchants = getSettings.execute(null).blockingGet().merchantIds.toMutableList()
            val retailer = retailerProvider.retailerId() ?: throw HeroException(HeroError.NoRetailer)

            // Include the linked retailer
            merchants.add(retailer)

            // Only the first match is kept; with no matches, product is null rather than an error.
            val product = heroApi.productsFromBarcode(merchants, params).firstOrNull()
            Result(product)
        }
    }
}

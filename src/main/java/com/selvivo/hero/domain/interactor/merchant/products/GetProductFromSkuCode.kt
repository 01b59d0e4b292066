/*
 * Looks up a product by SKU code across the merchants from settings plus the linked retailer. It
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

open class GetProductFromSkuCode @Inject constructor(
        private val heroApi: HeroApi,
        private val retailerProvider: RetailerProvider,
        private val getSettings: GetSettings) : SingleUseCase<String>() {

    data class Result(
            val product: Product?
    )

    override fun execute(params: String): Single<Result> {
        return Single.fromCallable {
            // toMutableList copies the settings ids, so appending the retailer leaves settings
            // untouched; blockingGet waits for settings inside the callable.
            val merchants = getSettings.execute(null).blockingGet().merchantIds.toMutableList()
            val retailer = retailerProvider.retailerId() ?: throw HeroException(HeroError.NoRetailer)

            // Include the linked retailer
            merchants.add(retailer)

            // The API result is wrapped as is, unlike the barcode lookup, which takes the first
            // entry of a list.
            val product = heroApi.productsFromSkuCode(merchants, params)
            Result(product)
        }
    }
}

/*
 * Toggles a product's favourite state on the server for the settings merchants plus the linked
 * retailer. It then flips the flag on the same Product object and emits it, and it runs only on
 * subscribe.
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

class SetFavouriteProduct @Inject constructor(
    private val heroApi: HeroApi,
    private val getSettings: GetSettings,
    private val retailerProvider: RetailerProvider): SingleUseCase<SetFavouriteProduct.Params>() {

    class Params(val product: Product)

    override fun execute(params: Params): Single<Product> {
        return Single.fromCallable {
            val merchants = getSettings.execute(null).blockingGet().merchantIds.toMutableList()
            val retailer = retailerProvider.retailerId() ?: throw HeroException(HeroError.NoRetailer)

            // Include the linked retailer
            merchants.add(retailer)

            // The current flag picks the call: a favourited product is removed, and any other
            // product is added.
            if (params.product.favourited)
                heroApi.removeFavourite(merchants, params.product.sku)
            else
                heroApi.addFavourite(merchants, params.product.sku)

            // The flag flips only after the API call returns, so if that call throws, the product
            // keeps its old state. The caller's object is changed in place.
            params.product.favourited = !params.product.favourited
            params.product
        }
    }
}

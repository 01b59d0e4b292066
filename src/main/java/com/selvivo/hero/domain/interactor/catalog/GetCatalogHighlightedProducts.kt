/*
 * Fetches a page of highlighted products for one category path, querying the configured merchants
 * together with the current retailer. The work is deferred until subscription, blocks on settings,
 * and reports a missing retailer as the Single's error.
 */
package com.selvivo.hero.domain.interactor.catalog

import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.domain.feature.merchant.RetailerProvider
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.domain.interactor.settings.GetSettings
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException
import com.selvivo.hero.entities.merchant.product.Product
import com.selvivo.hero.entities.remote.PagedResponse

import io.reactivex.Single

import javax.inject.Inject

open class GetCatalogHighlightedProducts @Inject constructor(
    private val heroApi: HeroApi,
    private val retailerProvider: RetailerProvider,
    private val getSettings: GetSettings,
    private val heroLogger: HeroLogger
) : SingleUseCase<GetCatalogHighlightedProducts.Params>() {

    override fun execute(params: Params): Single<PagedResponse<List<Product>>> {
        return Single.fromCallable {
            val ids = getSettings.execute(null).blockingGet()
                .merchantIds
            // Mutable copy so the retailer can be added while the settings list stays untouched.
            val merchantIds: MutableList<String> = ids.toMutableList()

            // Without a retailer no request is made and NoRetailer is thrown.
            val retailerId = retailerProvider.retailerId() ?: throw HeroException(HeroError.NoRetailer)
            merchantIds.add(retailerId)
            heroApi.highlightedProducts(merchantIds, params.categoryPath)
        }
    }

    /**
     * The path can be the categoryPath returned by GetCatalogCategories.
     */
    class Params(val categoryPath: String)
}

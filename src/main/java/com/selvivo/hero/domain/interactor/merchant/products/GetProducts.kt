/*
 * Fetches one page of products, filtered by an optional category path and search query and ordered
 * by sort type, across the merchants from settings plus the linked retailer. The work runs inside
 * Single.fromCallable, so settings are read and the API is called only on subscribe, and a missing
 * retailer surfaces as a NoRetailer error.
 */
package com.selvivo.hero.domain.interactor.merchant.products

import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.domain.feature.merchant.RetailerProvider
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.domain.interactor.settings.GetSettings
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException
import com.selvivo.hero.entities.merchant.product.Product
import com.selvivo.hero.entities.merchant.product.SortType
import com.selvivo.hero.entities.remote.PagedResponse
import io.reactivex.Single
import javax.inject.Inject

open class GetProducts @Inject constructor(
    private val heroApi: HeroApi,
    private val retailerProvider: RetailerProvider,
    private val getSettings: GetSettings,
    private val heroLogger: HeroLogger) : SingleUseCase<GetProducts.Params>() {

    /**
     * categoryPath and query may be null and are passed to the API as they are; page and sortType
     * must always be given.
     */
    class Params(
        val categoryPath: String?,
        val query: String?,
        val page: Int,
        val sortType: SortType
    )

    override fun execute(params: Params): Single<PagedResponse<List<Product>>> {
        return Single.fromCallable {
            heroLogger.d("GetProducts...start")
            // This is a copy of the settings merchant ids, so the added retailer never ends up in
            // settings.
            val merchants = getSettings.execute(null).blockingGet().merchantIds.toMutableList()
            val retailer = retailerProvider.retailerId() ?: throw HeroException(HeroError.NoRetailer)

            // Include the linked retailer
            merchants.add(retailer)

            val products = heroApi.products(merchants, params.categoryPath, params.query, params.page, params.sortType)
            heroLogger.d("GetProducts...finish")
            products
        }
    }
}

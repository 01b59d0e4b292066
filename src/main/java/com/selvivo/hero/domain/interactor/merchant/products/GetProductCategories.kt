/*
 * Builds a category path from the request and fetches the product categories under it, searching
 * the merchants from settings plus the linked retailer. The work runs lazily inside
 * Single.fromCallable, so it starts only on subscribe, and any exception thrown, including
 * NoRetailer, reaches the subscriber as an error.
 */
package com.selvivo.hero.domain.interactor.merchant.products

import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.domain.feature.merchant.RetailerProvider
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.domain.interactor.settings.GetSettings
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException
import com.selvivo.hero.entities.merchant.product.ProductCategory
import io.reactivex.Single
import javax.inject.Inject

open class GetProductCategories @Inject constructor(
        private val heroApi: HeroApi,
        private val retailerProvider: RetailerProvider,
        private val getSettings: GetSettings,
        private val heroLogger: HeroLogger) : SingleUseCase<GetProductCategories.Params>() {

    /**
     * categoryPath is the exact path sent to the API, and it is an empty string when no category
     * was given.
     */
    class Result(
            val categoryPath: String,
            val categories: List<ProductCategory>)

    class Params(
            val parentPath: String? = null,
            val category: ProductCategory? = null)

    override fun execute(params: Params): Single<Result> {
        return Single.fromCallable {
            heroLogger.d("GetProductCategories...start")
            // toMutableList copies the settings ids, so adding the retailer leaves settings
            // unchanged; blockingGet waits for settings inside this callable.
            val merchants = getSettings.execute(null).blockingGet().merchantIds.toMutableList()
            val retailer = retailerProvider.retailerId() ?: throw HeroException(HeroError.NoRetailer)

            // Include the linked retailer
            merchants.add(retailer)

            var path = ""
            // With parentPath "a" and category key "b" the path is "a/b", and category must be
            // non-null here because of the !!. With neither parentPath nor category, the path
            // stays empty.
            if (params.parentPath != null && params.parentPath.isNotEmpty()) {
                path = "${params.parentPath}/${params.category!!.key}"
            }
            else if (params.category != null) {
                path = params.category.key
            }

            val categories = heroApi.productCategories(merchants, path)
            heroLogger.d("GetProductCategories...finish")
            Result(path, categories)
        }
    }
}

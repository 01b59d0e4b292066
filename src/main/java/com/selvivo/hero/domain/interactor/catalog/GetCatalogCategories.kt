/*
 * Loads one level of product categories for the configured merchants plus the current retailer,
 * under a path built from an optional parent path and category. Runs lazily in a Single, blocking
 * on settings, then splits out any recently-sent category so callers can show it apart from the
 * rest. The Result carries the computed path back so a later call can pass it as the parent path
 * one level deeper.
 */
package com.selvivo.hero.domain.interactor.catalog

import com.selvivo.hero.domain.extensions.isNotNull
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

open class GetCatalogCategories @Inject constructor(
    private val heroApi: HeroApi,
    private val retailerProvider: RetailerProvider,
    private val getSettings: GetSettings,
    private val heroLogger: HeroLogger
) : SingleUseCase<GetCatalogCategories.Params>() {

    override fun execute(params: Params): Single<GetCatalogCategories.Result> {
        return Single.fromCallable {
            heroLogger.d("GetProductCategories...start")

            val ids = getSettings.execute(null).blockingGet()
                .merchantIds
            // Copied to a mutable list so the retailer id can be appended without changing the
            // settings' list.
            val merchantIds: MutableList<String> = ids.toMutableList()

            // A missing retailer fails the whole call before any API request.
            val retailerId = retailerProvider.retailerId() ?: throw HeroException(HeroError.NoRetailer)
            merchantIds.add(retailerId)

            // Example: parentPath "a/b" with key "c" gives "a/b/c"; no parentPath with key "c"
            // gives "c"; neither gives "" for the top level.
            val categoryPath = when {
                !params.parentPath.isNullOrEmpty() -> "${params.parentPath}/${params.category!!.key}"
                params.category != null -> params.category!!.key
                else -> ""
            }
            val categories = heroApi.productCategories(merchantIds, categoryPath)
            // Takes only the first recently-sent category, but the filter below drops every
            // recently-sent one.
            val recent = categories.find { it.isRecentlySent() }
            val nonRecentCategories = when {
                // When none is recently sent, the API list is returned unchanged.
                recent.isNotNull()  -> categories.filterNot { it.isRecentlySent() }
                else -> categories
            }
            heroLogger.d("GetProductCategories...finish")
            GetCatalogCategories.Result(categoryPath, nonRecentCategories, recent)
        }
    }

    /**
     * Both default to null, which requests the top-level categories.
     */
    class Params(val parentPath: String? = null, val category: ProductCategory? = null)

    /**
     * recentlySent is null when the API returned no recently-sent category.
     */
    class Result(val categoryPath: String, val categories: List<ProductCategory>, val recentlySent: ProductCategory?)
}

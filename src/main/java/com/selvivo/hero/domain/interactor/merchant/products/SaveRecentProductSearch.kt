/*
 * Stores one search string in RecentProductSearches on subscription.
 */
package com.selvivo.hero.domain.interactor.merchant.products

import com.selvivo.hero.domain.feature.cache.product.RecentProductSearches
import com.selvivo.hero.domain.interactor.CompletableUseCase
import io.reactivex.Completable
import javax.inject.Inject

open class SaveRecentProductSearch @Inject constructor(
    private val recentProductSearches: RecentProductSearches
) : CompletableUseCase<String>() {

    /**
     * The string is passed as is; this use case does no trimming, dedup or length check of its
     * own.
     */
    override fun execute(params: String): Completable =
        Completable.fromCallable { recentProductSearches.saveSearch(params) }
}

/*
 * Reads the saved recent product search strings from RecentProductSearches, lazily on
 * subscription.
 */
package com.selvivo.hero.domain.interactor.merchant.products

import com.selvivo.hero.domain.feature.cache.product.RecentProductSearches
import com.selvivo.hero.domain.interactor.SingleUseCase
import io.reactivex.Single
import javax.inject.Inject

open class GetRecentProductSearches @Inject constructor(
    private val recentProductSearches: RecentProductSearches
) : SingleUseCase<Void?>() {

    /**
     * The list is returned as stored; this class does no sorting, trimming or dedup.
     */
    override fun execute(params: Void?): Single<List<String>> =
        Single.fromCallable { recentProductSearches.getRecentSearches() }
}

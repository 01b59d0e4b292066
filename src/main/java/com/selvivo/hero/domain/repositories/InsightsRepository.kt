/*
 * Pages monthly insights from HeroApi and keeps what it has fetched in memory. A fetch reuses the
 * cached list when it is non-empty and otherwise loads the first page. fetchMoreInsights advances
 * a page counter and sets isFinalPage once the server's total is reached. flushCache resets the
 * counter, the flag and the list together so the next fetch starts again from page zero.
 */
package com.selvivo.hero.domain.repositories

import com.selvivo.hero.domain.extensions.copy
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.entities.associate.MonthlyInsight

class InsightsRepository(
    private val heroApi: HeroApi
) {

    var isFinalPage = false
        private set

    private var nextPageToFetch = 0
    private var insights = listOf<MonthlyInsight>()

    /**
     * On an empty cache the left operand is copied before fetchMoreInsights runs, so the list
     * stored by also is that empty copy plus the reversed first page.
     */
    private fun fetchInsights(): List<MonthlyInsight> =
        if (insights.isNotEmpty()) {
            insights
        } else {
            insights.copy() + fetchMoreInsights()
        }.also {
            insights = it
        }

    fun fetchInsightsFresh(): List<MonthlyInsight> {
        flushCache()
        return fetchInsights()
    }

    fun fetchMoreInsights(size: Int = 6): List<MonthlyInsight> {
        return if (isFinalPage) {
            listOf()
        } else {
            with(heroApi.insights(nextPageToFetch, size)) {
                nextPageToFetch++
                isFinalPage = totalCount <= insights.size + response.size
                insights = insights.copy() + response
                this
            }.response.reversed()
        }
    }

    fun flushCache() {
        nextPageToFetch = 0
        isFinalPage = false
        insights = listOf()
    }

}

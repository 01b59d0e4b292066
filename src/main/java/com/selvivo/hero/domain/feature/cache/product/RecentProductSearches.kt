/*
 * Keeps recent product search queries; clear drops the saved list.
 */
package com.selvivo.hero.domain.feature.cache.product


interface RecentProductSearches {
    fun getRecentSearches(): List<String>
    fun clear()
    fun saveSearch(query: String)
}

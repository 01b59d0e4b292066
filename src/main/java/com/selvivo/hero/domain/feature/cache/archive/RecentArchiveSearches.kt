/*
 * Keeps the archive search queries the user recently saved.
 */
package com.selvivo.hero.domain.feature.cache.archive

interface RecentArchiveSearches {
    val recentSearches: List<String>
    fun saveSearch(query: String)
}

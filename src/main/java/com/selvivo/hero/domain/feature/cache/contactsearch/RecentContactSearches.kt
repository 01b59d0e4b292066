/*
 * Suspending store of recent contact search queries, called from coroutines.
 */
package com.selvivo.hero.domain.feature.cache.contactsearch


interface RecentContactSearches {
    suspend fun getRecentSearch(): List<String>
    suspend fun saveSearch(query: String): Unit
}

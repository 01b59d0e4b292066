/*
 * Keeps recent product search strings in ObjectBox with the same rules as the contact cache: one
 * row per query string, newest first, and at most MAX_SEARCHES rows after an insert. There is no
 * dispatcher switch, so every call does its work on the caller's thread. clear wipes the whole
 * box.
 */
package com.selvivo.hero.cache.objectbox.accessors

import com.selvivo.hero.cache.objectbox.model.RecentSearch
import com.selvivo.hero.cache.objectbox.model.RecentSearch_
import com.selvivo.hero.domain.feature.cache.product.RecentProductSearches
import io.objectbox.Box
import io.objectbox.BoxStore
import java.util.Date

class RecentProductSearchesCache(
    boxStore: BoxStore
) : RecentProductSearches {

    private val box: Box<RecentSearch> = boxStore.boxFor(RecentSearch::class.java)

    /**
     * Sorted by createdAt descending, so a query re-saved by saveSearch moves back to the front.
     */
    override fun getRecentSearches(): List<String> =
        box.query()
            .orderDesc(RecentSearch_.createdAt)
            .build()
            .find()
            .map { it.query }

    /**
     * Removes every stored search.
     */
    override fun clear() = box.removeAll()

    override fun saveSearch(query: String) {
        val existingSearch = box.query(RecentSearch_.query.equal(query))
            .build()
            .findFirst()

        if (existingSearch != null) {
            existingSearch.createdAt = Date()
            box.put(existingSearch)
        } else {
            val newSearch = RecentSearch().apply {
                createdAt = Date()
                this.query = query
            }
            box.put(newSearch)
            val searchCount = box.count()
            // Trimming runs only after an insert; with 22 rows, find(0, 2) returns the two oldest,
            // and both are removed.
            if (searchCount > MAX_SEARCHES) {
                val oldestSearches = box.query()
                    .order(RecentSearch_.createdAt)
                    .build()
                    .find(0, searchCount - MAX_SEARCHES)
                oldestSearches.forEach {
                    box.remove(it)
                }
            }
        }
    }

    companion object {
        private const val MAX_SEARCHES = 20
    }
}

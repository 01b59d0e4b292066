/*
 * Each query is a row stamped with createdAt, and recentSearches sorts the rows newest first.
 * saveSearch either restamps a known query or inserts a new one and trims the rows to
 * MAX_SEARCHES.
 */
package com.selvivo.hero.cache.objectbox.accessors

import com.selvivo.hero.cache.objectbox.model.RecentArchiveSearch
import com.selvivo.hero.cache.objectbox.model.RecentArchiveSearch_
import com.selvivo.hero.domain.feature.cache.archive.RecentArchiveSearches
import io.objectbox.Box
import io.objectbox.BoxStore
import java.util.Date

/**
 * Recent archive search queries, newest first, as the product search cache keeps its own.
 */
class RealRecentArchiveSearches(
    boxStore: BoxStore
) : RecentArchiveSearches {

    private val box: Box<RecentArchiveSearch> = boxStore.boxFor(RecentArchiveSearch::class.java)

    override val recentSearches: List<String>
        get() = box.query()
            .orderDesc(RecentArchiveSearch_.createdAt)
            .build()
            .find()
            .map { it.query }

    /**
     * A query already stored only moves to the front; past MAX_SEARCHES the oldest rows go.
     */
    override fun saveSearch(query: String) {
        val existingSearch = box.query(RecentArchiveSearch_.query.equal(query))
            .build()
            .findFirst()

        if (existingSearch != null) {
            existingSearch.createdAt = Date()
            box.put(existingSearch)
        } else {
            box.put(RecentArchiveSearch().apply {
                createdAt = Date()
                this.query = query
            })
            // Trimming follows an insert only, since restamping leaves the count unchanged.
            val searchCount = box.count()
            if (searchCount > MAX_SEARCHES) {
                // Sorted oldest first, so with 21 rows find(0, 1) returns the single oldest row,
                // which is then removed.
                box.query()
                    .order(RecentArchiveSearch_.createdAt)
                    .build()
                    .find(0, searchCount - MAX_SEARCHES)
                    .forEach { box.remove(it) }
            }
        }
    }

    companion object {
        private const val MAX_SEARCHES = 20
    }
}

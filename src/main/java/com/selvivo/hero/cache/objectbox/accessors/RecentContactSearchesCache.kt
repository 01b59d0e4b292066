/*
 * Stores recent contact search strings in an ObjectBox box and returns them newest first, running
 * both calls on the injected dispatcher. saveSearch looks up an exact match first, so each query
 * string is kept once. A match only gets a fresh createdAt, which moves it to the top of the list.
 * A new query is inserted, and then the oldest rows by createdAt are removed until 20 remain.
 */
package com.selvivo.hero.cache.objectbox.accessors

import com.selvivo.hero.cache.objectbox.model.RecentContactSearch
import com.selvivo.hero.cache.objectbox.model.RecentContactSearch_
import com.selvivo.hero.domain.feature.cache.contactsearch.RecentContactSearches
import io.objectbox.Box
import io.objectbox.BoxStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.Date

class RecentContactSearchesCache(
    boxStore: BoxStore, private val ioDispatcher: CoroutineDispatcher
) : RecentContactSearches {

    private val box: Box<RecentContactSearch> =
        boxStore.boxFor(RecentContactSearch::class.java)

    /**
     * Descending createdAt puts the most recently saved or re-saved query first; an empty box
     * yields an empty list.
     */
    override suspend fun getRecentSearch(): List<String> = withContext(ioDispatcher) {
        return@withContext box.query()
            .orderDesc(RecentContactSearch_.createdAt)
            .build()
            .find()
            .map { it.query }
    }

    override suspend fun saveSearch(query: String): Unit = withContext(ioDispatcher) {
        val existingSearch = box.query(RecentContactSearch_.query.equal(query))
            .build()
            .findFirst()

        // Re-saving a known query changes only its timestamp, so the count stays the same and no
        // trimming is needed.
        if (existingSearch != null) {
            existingSearch.createdAt = Date()
            box.put(existingSearch)
        } else {
            val newSearch = RecentContactSearch().apply {
                createdAt = Date()
                this.query = query
            }
            box.put(newSearch)
            // Keep at most 20 searches, dropping the oldest ones
            val searchCount = box.count()
            if (searchCount > 20) {
                // Ascending order lists the oldest first, and the limit removes only the excess;
                // for example, 21 rows give find(0, 1), which drops the single oldest.
                val oldestSearches = box.query()
                    .order(RecentContactSearch_.createdAt)
                    .build()
                    .find(0, searchCount - 20)
                oldestSearches.forEach {
                    box.remove(it)
                }
            }
        }
    }
}

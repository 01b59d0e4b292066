/*
 * Drives RealMemoryCache with a clock the tests set by hand, so expiry is checked to the
 * millisecond and type filtering of single values and lists is checked without waiting.
 */
package com.selvivo.hero.cache

import com.selvivo.hero.cache.memorycache.RealMemoryCache
import com.selvivo.hero.domain.feature.time.TimeUtil
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * Expiring entries read as absent once their time is up; lists give only the wanted type.
 */
class MemoryCacheTest {

    private var now = 0L
    /**
     * Every now() reads the mutable now field, so assigning that field moves the cache's time; it
     * starts at 0, so each put happens at time zero.
     */
    private val clock = object : TimeUtil() {
        override fun now() = Date(now)
    }

    @Test
    fun expiringEntryVanishesAfterItsDuration() {
        val cache = RealMemoryCache(clock)
        cache.putExpiring("user", "anna", 5, TimeUnit.MINUTES)

        now = TimeUnit.MINUTES.toMillis(5) - 1
        assertEquals("anna", cache["user", String::class])

        // At exactly 5 minutes (300000 ms) the entry already reads as absent, so the end of its
        // duration counts as expired.
        now = TimeUnit.MINUTES.toMillis(5)
        assertNull(cache["user", String::class])
    }

    @Test
    fun listsAndTypesAreCheckedAndClearEmptiesTheCache() {
        val cache = RealMemoryCache(clock)
        cache.put("items", listOf("a", 1, "b"))

        assertEquals(listOf("a", "b"), cache.getList("items", String::class))
        assertNull(cache["items", Int::class])

        cache.clear()
        assertNull(cache.getList("items", String::class))    // not cached: its repository fetches afresh
    }
}

package com.selvivo.hero.cache.memorycache

import com.selvivo.hero.domain.feature.cache.memory.MemoryCache
import com.selvivo.hero.domain.feature.time.TimeUtil
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

/**
 * Session values kept in memory only, keyed by name. An expired entry, or one not of the class
 * asked for, reads as absent; [clear] drops everything on sign-out.
 */
class RealMemoryCache(private val timeUtil: TimeUtil) : MemoryCache {

    private val entries = ConcurrentHashMap<String, CacheableObject>()

    /**
     * Without a class the entry is taken as the type the caller expects.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> get(key: String, kotlinClass: KClass<T>?): T? {
        val value = validValue(key) ?: return null
        return when {
            kotlinClass == null -> value as T
            kotlinClass.isInstance(value) -> kotlinClass.javaObjectType.cast(value)
            else -> null
        }
    }

    /**
     * Only the elements of the wanted class are returned; a missing or non-list entry is null, which the
     * repositories read as "not cached" and fetch afresh.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getList(key: String, listKotlinClass: KClass<T>?): List<T>? {
        val value = validValue(key) as? List<*> ?: return null
        if (listKotlinClass == null) return value as List<T>
        return value.filter { listKotlinClass.isInstance(it) }.map { listKotlinClass.javaObjectType.cast(it) }
    }

    /**
     * Kept until removed or cleared; a null value removes the key.
     */
    override fun put(key: String, value: Any?) {
        if (value == null) entries.remove(key) else entries[key] = LastingCacheObject(value)
    }

    override fun putExpiring(key: String, value: Any?, duration: Long, timeUnit: TimeUnit) {
        if (value == null) entries.remove(key) else entries[key] = ExpiringCacheObject(value, timeUtil, duration, timeUnit)
    }

    override fun remove(key: String) {
        entries.remove(key)
    }

    override fun clear() {
        entries.clear()
    }

    private fun validValue(key: String): Any? {
        val entry = entries[key] ?: return null
        if (entry.isValid) return entry.value
        entries.remove(key, entry)
        return null
    }

    private data class LastingCacheObject(override val value: Any) : CacheableObject {
        override val isValid: Boolean
            get() = true
    }
}

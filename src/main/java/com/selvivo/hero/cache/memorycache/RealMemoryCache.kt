package com.selvivo.hero.cache.memorycache

import com.selvivo.hero.domain.feature.cache.memory.MemoryCache
import com.selvivo.hero.domain.feature.time.TimeUtil
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

/**
 * Session values kept in memory only, keyed by name. An expired or wrongly typed entry reads as
 * absent; [clear] drops everything on sign-out.
 */
class RealMemoryCache(private val timeUtil: TimeUtil) : MemoryCache {

    private val entries = ConcurrentHashMap<String, CacheableObject>()

    override fun <T : Any> get(key: String, kotlinClass: KClass<T>): T? {
        val value = validValue(key) ?: return null
        return if (kotlinClass.isInstance(value)) kotlinClass.javaObjectType.cast(value) else null
    }

    /**
     * Only the elements of the wanted class are returned; a missing or non-list entry is empty.
     */
    override fun <T : Any> getList(key: String, listKotlinClass: KClass<T>): List<T> {
        val value = validValue(key) as? List<*> ?: return emptyList()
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

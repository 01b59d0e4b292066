package com.selvivo.hero.domain.feature.cache.memory

import com.selvivo.hero.domain.common.Clearable
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

interface MemoryCache : Clearable {
    /**
     * The class arguments are optional: callers usually let the expected type pick T.
     */
    operator fun <T : Any> get(key: String, kotlinClass: KClass<T>? = null): T?
    /**
     * Null when the key is missing or expired, so the callers fall back to the network.
     */
    fun <T : Any> getList(key: String, listKotlinClass: KClass<T>? = null): List<T>?
    fun put(key: String, value: Any?)
    /**
     * Default expiry is one day, expressed as 1440 minutes.
     */
    fun putExpiring(key: String, value: Any?, duration: Long = TimeUnit.DAYS.toMinutes(1), timeUnit: TimeUnit = TimeUnit.MINUTES)
    fun remove(key: String)
}


/*
 * Wraps a cached value with an expiry fixed at construction, for example now plus 5 MINUTES, which
 * adds 300000 ms.
 */
package com.selvivo.hero.cache.memorycache

import com.selvivo.hero.domain.feature.time.TimeUtil

import java.util.concurrent.TimeUnit

data class ExpiringCacheObject(
    override val value: Any,
    private val timeUtils: TimeUtil,
    private val duration: Long,
    private val timeUnit: TimeUnit
) : CacheableObject {

    private val expiryTime = timeUtils.now().time + timeUnit.toMillis(duration)

    /**
     * Valid only while the current time is strictly before the expiry.
     */
    override val isValid: Boolean
        get() = timeUtils.now().time < expiryTime
}

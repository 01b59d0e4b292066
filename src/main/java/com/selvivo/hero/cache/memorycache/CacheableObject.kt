package com.selvivo.hero.cache.memorycache

/**
 * A value held by the memory cache, which hands it out only while it is valid.
 */
interface CacheableObject {
    val value: Any
    val isValid: Boolean
}

package com.selvivo.hero.domain.repositories

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.entities.conversations.response.SmartResponse
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The associate's smart responses, fetched once and kept until [flushCache] (e.g. after the
 * profile, and so the responses' wording, changed).
 */
@Singleton
class SmartResponseRepository @Inject constructor(private val heroApi: HeroApi) {

    private var cachedResponses: List<SmartResponse>? = null

    /**
     * Blocking on the first call after a flush.
     */
    @Synchronized
    fun fetchResponses(): List<SmartResponse> =
        cachedResponses ?: heroApi.smartResponses().also { cachedResponses = it }

    @Synchronized
    fun flushCache() {
        cachedResponses = null
    }
}

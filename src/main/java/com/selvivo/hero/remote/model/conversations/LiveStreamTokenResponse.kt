package com.selvivo.hero.remote.model.conversations

/**
 * Video identity and its access token.
 */
data class LiveStreamTokenResponse(
    val identity: String,
    val token: String,
)

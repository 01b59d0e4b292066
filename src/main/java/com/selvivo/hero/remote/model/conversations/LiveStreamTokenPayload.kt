package com.selvivo.hero.remote.model.conversations

/**
 * Asks for a video token for the given associate.
 */
data class LiveStreamTokenPayload(val associateId: String)

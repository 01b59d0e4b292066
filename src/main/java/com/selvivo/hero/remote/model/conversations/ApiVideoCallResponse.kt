package com.selvivo.hero.remote.model.conversations

/**
 * Wraps the conversation's video call under liveStream.
 */
data class ApiVideoCallResponse(val liveStream: ApiVideoCall)

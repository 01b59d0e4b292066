package com.selvivo.hero.remote.model.conversations

import java.util.Date

/**
 * Video call state of a conversation, from REST and from the live-stream socket room. The status
 * and starter are raw strings; VideoCallMapper reads them.
 */
data class ApiVideoCall(
    val roomName: String,
    val expiration: Date?,
    val shopperName: String,
    val videoCountdownComplete: Boolean,
    val videoCallStatus: String?,
    val videoCallStartedBy: String,
)

package com.selvivo.hero.remote.model.conversations

import java.util.Date

/**
 * Reports a video call status; the dates are left out when null.
 */
data class LiveStreamStatusPayload(
    val status: String,
    val startDate: Date?,
    val endDate: Date?,
)

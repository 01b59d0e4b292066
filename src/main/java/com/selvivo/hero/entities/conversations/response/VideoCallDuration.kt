/*
 * Wraps one nullable Long duration; callers must handle null.
 */
package com.selvivo.hero.entities.conversations.response

data class VideoCallDuration(
    val duration: Long?
)

/*
 * Moderation message and reasons, either of which may be null.
 */
package com.selvivo.hero.entities.shoppablestories

data class ModerationFeedback(
    val message: String?,
    val reasons: List<ShoppableStoryModerationReason>?
)

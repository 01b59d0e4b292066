/*
 * Holds moderation details as strings and, unlike its siblings, is not Parcelable.
 */
package com.selvivo.hero.ui.library.model.shoppablestories

data class ShoppableStoryModerationInfo(
    val moderatorName: String?,
    val moderationDate: String?,
    val reasonResources: List<String>?,
    val message: String?
)

/*
 * Immutable value for one story: text, publish time, media, optional author and read state.
 */
package com.selvivo.hero.entities.merchant.stories

import java.util.Date

data class Story(
    val id: String,
    val title: String,
    val body: String,
    val publishedAt: Date,
    val media: List<StoryMedia>,
    val author: StoryAuthor?,
    val isRead: Boolean,
)

/*
 * Holds one story from the remote API with its media, an optional author and analytics.
 */
package com.selvivo.hero.remote.model.merchant.stories

import java.util.Date

data class ApiStory(
    val _id: String,
    val title: String,
    val body: String,
    val publishedAt: Date,
    val media: List<ApiStoryMedia>,
    val author: ApiStoryAuthor?,
    val analytics: ApiStoryAnalytics
)

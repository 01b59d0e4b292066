/*
 * Describes one onboarding item and reuses the story author type; only type and body are non-null,
 * so every other field may be absent.
 */
package com.selvivo.hero.remote.model.onboarding

import com.selvivo.hero.remote.model.merchant.stories.ApiStoryAuthor
import java.util.Date

data class ApiIntroModule(
    val _id: String?,
    val mediaUrl: String?,
    val subtitleUrl: String?,
    val type: String,
    val title: String?,
    val body: String,
    val author: ApiStoryAuthor?,
    val publishDate: Date?,
    val placeHolderUrl: String?,
    val showSkipAlert: Boolean?,
    val isRead: Boolean?
)

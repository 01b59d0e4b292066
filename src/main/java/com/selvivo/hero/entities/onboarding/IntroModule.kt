/*
 * Describes one onboarding content module: its media, text, optional author and type, plus the
 * flags tracking whether it was read or skipped.
 */
package com.selvivo.hero.entities.onboarding

import com.selvivo.hero.entities.merchant.stories.StoryAuthor
import java.util.Date

data class IntroModule(
    val id: String?,
    val mediaUrl: String?,
    val subtitleUrl: String?,
    val type: ModuleType,
    val title: String?,
    val body: String,
    val author: StoryAuthor?,
    var publishDate: Date,
    val placeholderUrl: String?,
    val showSkipAlert: Boolean,
    var isRead: Boolean,
    var skipped: Boolean = false
)

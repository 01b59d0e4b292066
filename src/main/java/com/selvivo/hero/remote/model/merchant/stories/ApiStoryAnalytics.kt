/*
 * Story analytics in which readBy may be null as well as empty.
 */
package com.selvivo.hero.remote.model.merchant.stories

data class ApiStoryAnalytics(
    val readBy: List<String>?
)

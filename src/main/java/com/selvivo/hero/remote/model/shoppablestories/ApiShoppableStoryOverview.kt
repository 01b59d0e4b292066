/*
 * Pairs the story in my with the list in associate; either may be null.
 */
package com.selvivo.hero.remote.model.shoppablestories

data class ApiShoppableStoryOverview(
    val my: ApiShoppableStory?,
    val associate: List<ApiShoppableStory>?
)

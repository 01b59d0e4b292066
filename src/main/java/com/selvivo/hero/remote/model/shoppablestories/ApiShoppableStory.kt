/*
 * Groups a story's id, nullable kind, its creator and its list of items.
 */
package com.selvivo.hero.remote.model.shoppablestories

data class ApiShoppableStory(
    val id: String,
    val kind: ApiShoppableStoryKind?,
    val creator: ApiShoppableStoryCreator,
    val items: List<ApiShoppableStoryItem>
)

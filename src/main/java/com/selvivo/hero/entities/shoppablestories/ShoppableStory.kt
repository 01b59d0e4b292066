package com.selvivo.hero.entities.shoppablestories

/**
 * A group of story items by one creator. myStory marks the associate's own group; createdLocally
 * marks a group built on the device to hold submissions the server has not got yet.
 */
data class ShoppableStory(
    val id: String,
    val creator: ShoppableStoryCreator?,
    val items: List<ShoppableStoryItem>,
    val myStory: Boolean,
    val kind: ShoppableStoryKind?,
    val createdLocally: Boolean = false
) {

    /**
     * Where watching starts: the first item not seen yet, or the first item when all were seen.
     */
    val initialIndex: Int
        get() = items.indexOfFirst { !it.seen }.coerceAtLeast(0)
}

package com.selvivo.hero.entities.shoppablestories

/**
 * The associate who made a story; location is their store.
 */
data class ShoppableStoryCreator(
    val id: String?,
    val name: String?,
    val avatar: String?,
    val location: String?
)

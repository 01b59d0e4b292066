/*
 * Holds a story creator's id and name, with nullable avatar and location strings.
 */
package com.selvivo.hero.remote.model.shoppablestories

data class ApiShoppableStoryCreator(
    val id: String,
    val name: String,
    val avatar: String?,
    val location: String?
)

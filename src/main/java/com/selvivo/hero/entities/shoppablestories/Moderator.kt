/*
 * Moderator id and name, both of which may be null.
 */
package com.selvivo.hero.entities.shoppablestories

data class Moderator(
    val id: String?,
    val name: String?
)

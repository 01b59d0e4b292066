/*
 * Holds a moderator's id and name, either of which may be null.
 */
package com.selvivo.hero.remote.model.shoppablestories

data class ApiModerator(
    val id: String?,
    val name: String?
)

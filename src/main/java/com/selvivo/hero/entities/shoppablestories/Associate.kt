/*
 * Associate record whose isUser defaults to false.
 */
package com.selvivo.hero.entities.shoppablestories

data class Associate(
    val id: String,
    val avatarUrl: String?,
    val firstName: String,
    val lastName: String,
    val isUser: Boolean = false
) {
    /**
     * Joins the names with one space, so Ann and Lee give "Ann Lee".
     */
    val fullName: String get() = "$firstName $lastName"
}

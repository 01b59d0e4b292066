/*
 * Holds an associate's id, names and nullable avatar URL; isUser defaults to false when not
 * passed.
 */
package com.selvivo.hero.remote.model.shoppablestories

data class ApiAssociate(
    val id: String,
    val avatarUrl: String?,
    val firstName: String,
    val lastName: String,
    val isUser: Boolean = false

)

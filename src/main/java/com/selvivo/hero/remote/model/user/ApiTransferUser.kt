/*
 * Describes a user by id, names, username and agent flag; image and locationTitle may be null.
 */
package com.selvivo.hero.remote.model.user

data class ApiTransferUser(
    val _id: String,
    val firstName: String,
    val lastName: String,
    val username: String,
    val image: String?,
    val isAgent: Boolean,
    val locationTitle: String?
)

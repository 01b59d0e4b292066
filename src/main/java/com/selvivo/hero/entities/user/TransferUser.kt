/*
 * Immutable user summary; image and locationTitle may be null, and every other field is required.
 */
package com.selvivo.hero.entities.user

data class TransferUser(
    val id: String,
    val firstName: String,
    val lastName: String,
    val username: String,
    val image: String?,
    val isAgent: Boolean,
    val locationTitle: String?
)

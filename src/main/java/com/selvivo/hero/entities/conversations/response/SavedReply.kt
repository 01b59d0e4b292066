/*
 * Holds a saved reply; mutable selected defaults false and affects data-class equality.
 */
package com.selvivo.hero.entities.conversations.response

import java.util.Date

data class SavedReply(
    val id: String,
    val title: String,
    val content: String,
    val updatedAt: Date,
    val editable: Boolean,
    var selected: Boolean = false
)

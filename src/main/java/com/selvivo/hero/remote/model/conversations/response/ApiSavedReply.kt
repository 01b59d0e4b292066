package com.selvivo.hero.remote.model.conversations.response

import java.util.Date

/**
 * A saved reply; team replies come with editable false.
 */
data class ApiSavedReply(
    val _id: String,
    val title: String,
    val content: String,
    val updatedAt: Date,
    val editable: Boolean,
)

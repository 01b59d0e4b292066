package com.selvivo.hero.remote.model.conversations.response

/**
 * Body for creating or editing a saved reply.
 */
data class SavedReplyPayload(
    val title: String,
    val content: String,
)

package com.selvivo.hero.remote.model.conversations

/**
 * Conversation ids whose unread message counts are wanted.
 */
data class UnreadCountPayload(val ids: List<String>)

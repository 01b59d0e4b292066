package com.selvivo.hero.remote.model.conversations

/**
 * Unread counts per conversation; a missing count means none was reported.
 */
data class UnreadConversation(val conversations: List<UnreadCount>) {
    data class UnreadCount(
        val id: String,
        val count: Int?,
    )
}

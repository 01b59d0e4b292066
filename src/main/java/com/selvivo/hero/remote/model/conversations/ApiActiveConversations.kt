/*
 * Wraps a list of ApiConversation values; an empty list means no conversations.
 */
package com.selvivo.hero.remote.model.conversations

data class ApiActiveConversations(
    val conversations: List<ApiConversation>
)

/*
 * Pairs an integer total with a list of conversations, both fixed at construction.
 */
package com.selvivo.hero.entities.conversations

data class ActiveChatsUnreadCount(
    val total: Int,
    val conversations: List<Conversation>
)

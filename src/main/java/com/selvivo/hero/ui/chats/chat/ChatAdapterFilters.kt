package com.selvivo.hero.ui.chats.chat

import com.selvivo.hero.entities.conversations.messages.ChatItemType

/**
 * Matches the typing indicator entries dropped when the feed is rebuilt, before one fresh indicator
 * is appended.
 */
object ChatAdapterGetDataFilter {
    fun invoke(item: ChatItemType): Boolean = item.isTypingIndicator()
}

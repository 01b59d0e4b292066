/*
 * Shows a fixed system line saying the chat has ended. Bind ignores the message and the feed and
 * only sets the string resource, and unbind has nothing to release.
 */
package com.selvivo.hero.ui.chats.chat.cell

import com.selvivo.hero.R
import com.selvivo.hero.databinding.ChatCellAutoEndedBinding
import com.selvivo.hero.entities.conversations.messages.BaseMessage
import com.selvivo.hero.entities.conversations.messages.ChatItemType

/**
 * The chat ended on its own after the shopper went quiet.
 */
class AutoEndedChatViewHolder(private val binding: ChatCellAutoEndedBinding) : BaseCellViewHolder(binding.root) {

    override fun bind(item: BaseMessage, data: List<ChatItemType>) {
        val context = binding.root.context
        binding.messageText.text = context.getString(R.string.auto_ended_chat_finished)
    }

    override fun unbind() = Unit
}

/*
 * Fills the offline-chat opener with the shopper's name and how long ago the message was sent.
 */
package com.selvivo.hero.ui.chats.chat.cell

import com.selvivo.hero.R
import com.selvivo.hero.databinding.ChatCellNewOfflineChatBinding
import com.selvivo.hero.entities.conversations.messages.BaseMessage
import com.selvivo.hero.entities.conversations.messages.ChatItemType

/**
 * Opens a chat the shopper started while no associate was online ("left a message").
 */
class NewOfflineChatViewHolder(
    private val binding: ChatCellNewOfflineChatBinding,
    private val params: CellParams
) : BaseCellViewHolder(binding.root) {

    override fun bind(item: BaseMessage, data: List<ChatItemType>) {
        val context = binding.root.context
        // Uses the inherited customerName, or the conversation starter's first name when
        // customerName is null.
        binding.leftAMessage.text = context.getString(
            R.string.chat_new_offline_chat, customerName ?: params.conversation.conversationStarter.firstName
        )
        // A message with no date leaves the time text empty.
        binding.timeAgo.text = item.params.date?.let { params.timeFormatter.asTimeSince(it) }.orEmpty()
    }

    override fun unbind() = Unit
}

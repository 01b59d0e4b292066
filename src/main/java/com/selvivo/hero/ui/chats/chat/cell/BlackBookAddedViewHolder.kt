/*
 * Shows a system line saying the shopper joined the associate's contacts. It names the shopper by
 * the latest customer name, or by the message author while that name is still empty; unbind has
 * nothing to release.
 */
package com.selvivo.hero.ui.chats.chat.cell

import com.selvivo.hero.R
import com.selvivo.hero.databinding.ChatCellBlackbookAddedBinding
import com.selvivo.hero.entities.conversations.messages.BaseMessage
import com.selvivo.hero.entities.conversations.messages.ChatItemType

/**
 * The shopper accepted the invitation to the associate's contacts.
 */
class BlackBookAddedViewHolder(private val binding: ChatCellBlackbookAddedBinding) : BaseCellViewHolder(binding.root) {

    override fun bind(item: BaseMessage, data: List<ChatItemType>) {
        val context = binding.root.context
        binding.messageText.text = context.getString(R.string.chat_black_book_added, customerName.ifEmpty { item.params.author })
    }

    override fun unbind() = Unit
}

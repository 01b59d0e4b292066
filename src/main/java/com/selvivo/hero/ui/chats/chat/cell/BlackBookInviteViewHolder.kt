/*
 * Shows a system line saying a contacts invitation was sent. It names the shopper by the latest
 * customer name, or by the message author while that name is still empty; unbind has nothing to
 * release.
 */
package com.selvivo.hero.ui.chats.chat.cell

import com.selvivo.hero.R
import com.selvivo.hero.databinding.ChatCellBlackbookInviteBinding
import com.selvivo.hero.entities.conversations.messages.BaseMessage
import com.selvivo.hero.entities.conversations.messages.ChatItemType

/**
 * An invitation to join the associate's contacts was sent.
 */
class BlackBookInviteViewHolder(private val binding: ChatCellBlackbookInviteBinding) : BaseCellViewHolder(binding.root) {

    override fun bind(item: BaseMessage, data: List<ChatItemType>) {
        val context = binding.root.context
        binding.messageText.text = context.getString(R.string.chat_black_book_invite, customerName.ifEmpty { item.params.author })
    }

    override fun unbind() = Unit
}

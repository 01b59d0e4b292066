/*
 * Shows the need that the shopper picked as the cell's text.
 */
package com.selvivo.hero.ui.chats.chat.cell

import com.selvivo.hero.R
import com.selvivo.hero.databinding.ChatCellNeedSelectorBinding
import com.selvivo.hero.entities.conversations.messages.NeedSelectorMessage
import com.selvivo.hero.entities.conversations.messages.BaseMessage
import com.selvivo.hero.entities.conversations.messages.ChatItemType

/**
 * What the shopper said they need, picked before the chat was routed.
 */
class NeedSelectorViewHolder(private val binding: ChatCellNeedSelectorBinding) : BaseCellViewHolder(binding.root) {

    override fun bind(item: BaseMessage, data: List<ChatItemType>) {
        val context = binding.root.context
        // The safe cast means that any other message type, or a missing need, shows empty text
        // instead of throwing.
        binding.messageText.text = (item as? NeedSelectorMessage)?.need.orEmpty()
    }

    override fun unbind() = Unit
}

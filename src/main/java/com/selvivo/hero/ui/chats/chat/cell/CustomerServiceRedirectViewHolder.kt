/*
 * Shows a fixed customer-service redirect cell whose content lives entirely in its layout, so
 * binding reads no item data and unbinding does nothing.
 */
package com.selvivo.hero.ui.chats.chat.cell

import com.selvivo.hero.databinding.ChatCellCustomerRedirectBinding
import com.selvivo.hero.entities.conversations.messages.BaseMessage
import com.selvivo.hero.entities.conversations.messages.ChatItemType

class CustomerServiceRedirectViewHolder(val binding: ChatCellCustomerRedirectBinding) :  BaseCellViewHolder(binding.root) {
    override fun bind(item: BaseMessage, data: List<ChatItemType>) = Unit

    override fun unbind() = Unit
}

/*
 * Shows a system line saying the shopper opted in as a contact. It names the shopper by the latest
 * customer name, or by the conversation starter's first name from the cell params while that name
 * is still empty.
 */
package com.selvivo.hero.ui.chats.chat.cell

import com.selvivo.hero.R
import com.selvivo.hero.databinding.ChatContactsOptInBinding
import com.selvivo.hero.entities.conversations.messages.BaseMessage
import com.selvivo.hero.entities.conversations.messages.ChatItemType

/**
 * The shopper opted in to stay in touch as a contact.
 */
class ContactsOptInViewHolder(
    private val binding: ChatContactsOptInBinding,
    private val params: CellParams
) : BaseCellViewHolder(binding.root) {

    override fun bind(item: BaseMessage, data: List<ChatItemType>) {
        val context = binding.root.context
        binding.messageText.text = context.getString(R.string.chat_contacts_opt_in, customerName.ifEmpty { params.conversation.conversationStarter.firstName })
    }

    override fun unbind() = Unit
}

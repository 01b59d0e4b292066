/*
 * Renders the chat line shown when a chat has been transferred. It names the participant who made
 * the transfer, or else reports the transfer using the conversation starter's first name.
 */
package com.selvivo.hero.ui.chats.chat.cell

import com.selvivo.hero.R
import com.selvivo.hero.databinding.ChatCellAssociateTransferBinding
import com.selvivo.hero.entities.conversations.messages.BaseMessage
import com.selvivo.hero.entities.conversations.messages.ChatItemType

class AssociateTransferViewHolder(
    private val binding: ChatCellAssociateTransferBinding,
    private val params: CellParams
) : BaseCellViewHolder(binding.root) {

    override fun bind(item: BaseMessage, data: List<ChatItemType>) {
        val context = binding.root.context

        val user = params.conversation.participants.find { it.username == item.params.author }

        // The fallback covers both an unknown author and the agent as author. In that case the
        // text names the conversation starter, not the author.
        val message = if (user != null && user.username != params.agent.username) {
            context.getString(R.string.associate_transferred_this_chat, user.firstName)
        } else {
            context.getString(
                R.string.chat_transferred_message,
                params.conversation.conversationStarter.firstName
            )
        }

        binding.messageText.text = message
    }

    override fun unbind() {}
}

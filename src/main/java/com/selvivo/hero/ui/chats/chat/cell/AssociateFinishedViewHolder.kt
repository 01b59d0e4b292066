/*
 * Renders the chat line shown when a chat has been finished. It looks up the message author among
 * the conversation participants and names them, unless the author is the signed-in agent.
 */
package com.selvivo.hero.ui.chats.chat.cell

import com.selvivo.hero.R
import com.selvivo.hero.databinding.ChatCellAssociateFinishedBinding
import com.selvivo.hero.entities.conversations.messages.BaseMessage
import com.selvivo.hero.entities.conversations.messages.ChatItemType

class AssociateFinishedViewHolder(
    private val binding: ChatCellAssociateFinishedBinding,
    private val params: CellParams
) : BaseCellViewHolder(binding.root) {

    override fun bind(item: BaseMessage, data: List<ChatItemType>) {
        val context = binding.root.context

        val user = params.conversation.participants.find { it.username == item.params.author }

        // An author who is not a participant, or who is the agent, gets the "you finished this
        // chat" text.
        val message = if (user != null && user.username != params.agent.username) {
            context.getString(R.string.associate_finished_this_chat, user.firstName)
        } else {
            context.getString(R.string.you_finished_this_chat)
        }

        binding.messageText.text = message
    }

    override fun unbind() {}

}

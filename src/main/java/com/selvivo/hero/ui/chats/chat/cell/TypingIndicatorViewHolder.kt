package com.selvivo.hero.ui.chats.chat.cell

import android.view.View
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ChatCellTypingIndicatorBinding
import com.selvivo.hero.entities.conversations.messages.BaseMessage
import com.selvivo.hero.entities.conversations.messages.ChatItemType
import com.selvivo.hero.entities.conversations.messages.MessageAuthor

/**
 * The "is typing" row kept as the feed's last entry while the shopper (or the practice shopper)
 * types.
 */
class TypingIndicatorViewHolder(
    private val binding: ChatCellTypingIndicatorBinding,
    private val params: CellParams
) : BaseCellViewHolder(binding.root) {

    fun bind(typingAuthor: String?, position: Int, data: List<ChatItemType>) {
        val context = binding.root.context
        val author = MessageAuthor.fromName(typingAuthor ?: MessageAuthor.Shopper.name)
        val name = if (author == MessageAuthor.DemoBot) {
            context.getString(R.string.chat_demo_bot_name)
        } else {
            customerName ?: params.conversation.conversationStarter.firstName
        }
        binding.name.text = name
        binding.profileLetter.text = name.take(1)
        binding.status.text = context.getString(R.string.chat_typing, name)
        // The avatar is shown only when the row above is not already this author's message.
        val previous = data.getOrNull(position - 1)?.row
        binding.avatarContainer.visibility =
            if (previous != null && previous.params.author == params.conversation.conversationStarter.username) View.INVISIBLE else View.VISIBLE
    }

    override fun bind(item: BaseMessage, data: List<ChatItemType>) {
        bind(null, data.size - 1, data)
    }

    override fun unbind() = Unit
}

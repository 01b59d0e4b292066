/*
 * Binds an emoji-only message: it sets the emoji text, picks a sender name and its first letter,
 * and formats the message time for the chat.
 */
package com.selvivo.hero.ui.chats.chat.cell

import com.selvivo.hero.databinding.ChatEmojiMessageBinding
import com.selvivo.hero.entities.conversations.messages.BaseMessage
import com.selvivo.hero.entities.conversations.messages.ChatItemType
import com.selvivo.hero.entities.conversations.messages.EmojiMessage
import com.selvivo.hero.entities.conversations.messages.MessageAuthor

/**
 * A message made only of emoji, shown large and without a bubble.
 */
class EmojiViewHolder(
    private val binding: ChatEmojiMessageBinding,
    private val params: CellParams
) : BaseCellViewHolder(binding.root) {

    override fun bind(item: BaseMessage, data: List<ChatItemType>) {
        val message = item as EmojiMessage
        binding.messageText.text = message.text
        val author = MessageAuthor.getAuthor(item, params.conversation, params.agent, params.contact)
        // The associate's own messages show the agent's first name; all others show the inherited
        // customerName, or the message's raw author value when that name is empty.
        binding.name.text = if (author == MessageAuthor.You) params.agent.firstName else customerName.ifEmpty { item.params.author }
        // The initial comes from the name just set, so it follows whichever branch was chosen, and
        // an empty name gives an empty initial.
        binding.profileLetter.text = binding.name.text.take(1)
        binding.timeAgo.text = item.params.date?.let { params.timeFormatter.asChatMessage(it) }.orEmpty()
    }

    override fun unbind() = Unit
}

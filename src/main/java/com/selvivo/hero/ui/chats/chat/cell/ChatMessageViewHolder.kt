/*
 * Renders a text chat message cell on top of the shared chat-cell behaviour that `super.bind`
 * supplies. The message text is set as markdown with tappable links. Text and link colours depend
 * on whether the author resolves to You. A tap on the text is forwarded to the base presenter. The
 * overridden view properties give the base class its views from the layout binding. The four
 * colours are resolved lazily, once per holder, and reused on every rebind.
 */
package com.selvivo.hero.ui.chats.chat.cell

import androidx.core.content.ContextCompat
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ChatCellMessageBinding
import com.selvivo.hero.entities.conversations.messages.BaseMessage
import com.selvivo.hero.entities.conversations.messages.ChatItemType
import com.selvivo.hero.entities.conversations.messages.ChatMessage
import com.selvivo.hero.entities.conversations.messages.MessageAuthor
import com.selvivo.hero.ui.library.extensions.setLinkMovementMethod

class ChatMessageViewHolder(
        private val binding: ChatCellMessageBinding,
        cellParams: CellParams
) : BaseChatViewHolder(binding.root, cellParams) {

    private val youTextColor: Int by lazy {
        ContextCompat.getColor(itemView.context, R.color.text_inverse)
    }
    private val otherTextColor: Int by lazy {
        ContextCompat.getColor(itemView.context, R.color.text_default)
    }
    private val textAccent: Int by lazy {
        ContextCompat.getColor(binding.root.context, R.color.text_accent)
    }
    private val textAccentInverse: Int by lazy {
        ContextCompat.getColor(binding.root.context, R.color.text_accent_inverse)
    }

    override fun bind(item: BaseMessage, data: List<ChatItemType>) {
        super.bind(item, data)
        // Throws ClassCastException for any item that is not a ChatMessage, so only chat messages
        // may be routed to this holder.
        val message = item as ChatMessage

        binding.apply {
            params.markdown.setMarkdown(messageText, message.text)
            // Makes the links in the rendered markdown respond to taps instead of the text being
            // static.
            messageText.setLinkMovementMethod()

            val author = MessageAuthor.getAuthor(item, params.conversation, params.agent, params.contact)

            // Both branches set both the text and the link colour, because a recycled holder may
            // still carry the other author's colours.
            when (author) {
                MessageAuthor.You -> {
                    binding.messageText.setTextColor(youTextColor)
                    binding.messageText.setLinkTextColor(textAccentInverse)
                }
                else -> {
                    binding.messageText.setTextColor(otherTextColor)
                    binding.messageText.setLinkTextColor(textAccent)
                }
            }

            // Because `container` is `messageText`, this listener goes on the message text itself
            // and replaces any listener set there before.
            container.setOnClickListener {
                basePresenter.messageClicked()
            }
        }
    }

    /**
     * Nothing is held between binds, so there is nothing to release.
     */
    override fun unbind() = Unit

    override val rootView get() = binding.root
    override val avatarContainer get() = binding.avatarContainer
    override val avatarView get() = binding.avatar
    override val avatarInitial get() = binding.profileLetter
    override val nameView get() = binding.name
    override val statusView get() = binding.status
    override val timeAgoView get() = binding.timeAgo
    override val container get() = binding.messageText
    override val addReactionView get() = binding.addReaction
    override val reactionView get() = binding.reaction
    override val reactionGuideline get() = binding.guideline
}

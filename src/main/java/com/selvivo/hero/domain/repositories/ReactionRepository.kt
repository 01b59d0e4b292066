package com.selvivo.hero.domain.repositories

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.conversations.ConversationSource
import com.selvivo.hero.entities.conversations.Reaction
import com.selvivo.hero.entities.conversations.messages.MessageAuthor
import com.selvivo.hero.entities.conversations.messages.MessageType
import io.reactivex.Completable

/**
 * Keeps the emoji reactions in memory and decides where reactions may be shown. Validity depends
 * on the list being loaded and on fixed allow-lists of message types and conversation sources.
 * updateReaction wraps the API call in a Completable, so nothing is sent until it is subscribed.
 */
class ReactionRepository(private val heroApi: HeroApi) {

    private val emojis = arrayListOf<Reaction>()

    /**
     * Returns the backing list itself, so callers see later replacements made by
     * setEmojiReactions.
     */
    fun reactions() = emojis

    fun setEmojiReactions(emojiList: List<Reaction>) {
        emojis.clear()
        emojis.addAll(emojiList)
    }

    /**
     * Before setEmojiReactions supplies a non-empty list, this is false for every message. It is
     * also false for ended conversations.
     */
    fun isValidMessageOrConversation(messageType: MessageType, conversation: Conversation) =
        emojis.isNotEmpty() && messageType in APPROVED_MESSAGE_TYPES && conversation.source in APPROVED_CONVERSATION_TYPES && !conversation.ended

    fun isValidAuthor(author: MessageAuthor) =
        when (author) {
            MessageAuthor.Shopper, MessageAuthor.DemoBot -> true
            else -> false
        }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var sendListener: (messageId: String, reaction: Reaction) -> Unit

    fun updateReaction(conversationId: String, messageId: String, reaction: Reaction) =
        Completable.fromCallable {
            // A selected reaction is sent by its id; an unselected one clears the reaction on that
            // message.
            if (reaction.isSelected)
                heroApi.sendMessageReaction(conversationId, messageId, reaction.id)
            else heroApi.clearMessageReaction(conversationId, messageId)
        }

    companion object {
        private val APPROVED_MESSAGE_TYPES =
            listOf(MessageType.ChatMessage, MessageType.Video, MessageType.Photo, MessageType.ProductCard, MessageType.Invitation)
        private val APPROVED_CONVERSATION_TYPES =
            listOf(ConversationSource.Plugin, ConversationSource.Catalog, ConversationSource.Practice)
    }

}

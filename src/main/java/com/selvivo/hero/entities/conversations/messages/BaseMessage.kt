/*
 * Base for chat messages, holding shared params plus mutable display flags for expanded,
 * highlighted and seen state. It also holds a chat-item classification derived from the message
 * type.
 */
package com.selvivo.hero.entities.conversations.messages

import com.selvivo.hero.entities.conversations.Reaction
import java.util.Date

abstract class BaseMessage(val params: Params) {

    data class Params(
            var id: String,
            var index: Long,
            var type: MessageType,
            val author: String?,
            val date: Date?,
            var cacheUri: String?,
            val sentBySystem: Boolean? = false,
            var reaction: Reaction? = null
    )

    var expanded: Boolean = false
    var highlighted: Boolean = false
    var seen: Boolean = false
    /**
     * Computed once at construction from params.type. Because type is a var, a later reassignment
     * is not reflected here.
     */
    private val chatItem: Boolean = when(params.type){
        MessageType.ChatMessage,
        MessageType.ChatMessageAssociateOnly,
        MessageType.Invitation,
        MessageType.Email,
        MessageType.EmojiMessage,
        MessageType.ProductCard,
        MessageType.Photo,
        MessageType.Video,
        MessageType.InactivityEnded,
        MessageType.InactivityWarning -> true
        else -> false}

    fun isChatItem() = chatItem

    companion object {
        const val AUTHOR_CACHE = "cached_message_author"
        const val AUTHOR_SYSTEM = "system"
    }
}

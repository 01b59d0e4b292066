/*
 * Models one chat-list entry as a message row, a date separator or a typing indicator, identified
 * by which field is non-null. Each companion factory sets a single field. The accessors use !! and
 * throw if read on the wrong kind of entry.
 */
package com.selvivo.hero.entities.conversations.messages

import com.selvivo.hero.entities.conversations.messages.MessageAuthor.DemoBot
import com.selvivo.hero.entities.conversations.messages.MessageAuthor.Shopper
import java.util.Date

class ChatItemType {
    var header: Date? = null
    var row: BaseMessage? = null
    var typingAuthor: String? = null

    fun withHeader(header: Date?) {
        this.header = header
    }
    fun withMessage(message: BaseMessage) {
        row = message
    }
    fun withIndicator(author: MessageAuthor) {
        typingAuthor = author.name
    }

    fun isRow() = row != null
    fun isDateSepataor() = header != null
    fun isTypingIndicator() = typingAuthor != null

    /**
     * Throws a NullPointerException unless isRow() is true, and getSectionHeader likewise needs
     * isDateSepataor() to be true.
     */
    val message: BaseMessage get() = row!!
    fun getSectionHeader() = header!!

    // Distinct JVM name avoids clashing with the typingAuthor property getter
    @JvmName("getTypingMessageAuthor")
    fun getTypingAuthor() = MessageAuthor.fromName(typingAuthor ?: Shopper.name)

    companion object {
        fun newRow(message: BaseMessage) = ChatItemType().apply {
            withMessage(message)
        }
        // Passing null yields an item for which none of the is- checks return true.
        fun dateSeparator(header: Date?) = ChatItemType().apply {
            withHeader(header)
        }
        fun typingIndicator(isDemo: Boolean) = ChatItemType().apply {
            withIndicator(if (isDemo) DemoBot else Shopper)
        }
    }
}

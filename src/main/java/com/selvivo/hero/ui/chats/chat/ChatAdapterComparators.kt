package com.selvivo.hero.ui.chats.chat

import com.selvivo.hero.entities.conversations.messages.BaseMessage

/**
 * Orders the feed's messages by their Twilio index, oldest first; messages with the same index
 * keep the order they arrived in (the sort is stable).
 */
object AddMessageComparator : Comparator<BaseMessage> {
    override fun compare(first: BaseMessage, second: BaseMessage) =
        first.params.index.compareTo(second.params.index)
}

/**
 * Orders an older page before it is put in front of the feed.
 */
object AddPreviousMessagesComparator : Comparator<BaseMessage> by AddMessageComparator

/**
 * Orders a newer page before it is appended to the feed.
 */
object AddNextMessagesComparator : Comparator<BaseMessage> by AddMessageComparator

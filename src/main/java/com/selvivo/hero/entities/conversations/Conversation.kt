package com.selvivo.hero.entities.conversations

import com.selvivo.hero.entities.user.User
import java.util.Date

data class Conversation(
    val id: String,
    var conversationStarter: User,
    var currentAgent: User?,
    val source: ConversationSource,
    val twilioConversationId: String?,
    val participants: List<User>,
    val userLeft: Boolean,
    val autoEnded: Boolean,
    var ended: Boolean,
    var lastMessageContent: String,
    var lastReceivedMessage: Date?,
    val inGetNotifiedState: Boolean,
    val liveStreamInProgress: Boolean
) : Comparable<Conversation> {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var unreadCount: Int = 0

    // Most recently active conversation sorts first, one with no message yet last
    override fun compareTo(other: Conversation): Int {
        // Equal timestamps, including both null, compare as 0.
        return if (other.lastReceivedMessage == lastReceivedMessage) {
            0
        } else {
            // Other's date comes first, so 10:05 sorts before 10:00; a null date counts as the
            // oldest.
            compareValues(other.lastReceivedMessage, this.lastReceivedMessage)
        }
    }
}

/*
 * Groups one conversation's state: identifiers, starter, participants, optional current agent, end
 * flags, notification settings and last-message details.
 */
package com.selvivo.hero.remote.model.conversations

import com.selvivo.hero.remote.model.associate.ApiUser
import java.util.Date

data class ApiConversation (
    val id: String,
    val conversationStarter: ApiUser,
    val currentAgent: ApiUser?,
    val twilioConversationId: String,
    val participants: List<ApiUser>,
    val userLeft: Boolean,
    val autoEnded: Boolean,
    val ended: Boolean,
    val lastMessageContent: String?,
    val lastReceivedMessage: Date?,
    val getNotified: Boolean,
    val getNotifiedDate: Date?,
    val source : String,
    val liveStreamInProgress: Boolean?
)

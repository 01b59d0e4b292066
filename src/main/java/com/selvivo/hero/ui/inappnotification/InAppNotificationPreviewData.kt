/*
 * Builds fixed sample notifications, events, a transfer and a video call, all tied to one
 * conversation id and the customer name Tessa so they fit together. Dates are read from the clock
 * at call time: the event expires 30 seconds after it is created and the transfer 60 seconds
 * after. Only aUser and aConversation are private; the other builders are public.
 */
package com.selvivo.hero.ui.inappnotification

import com.selvivo.hero.entities.associate.AssociateEvent
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.conversations.ConversationSource
import com.selvivo.hero.entities.conversations.MissedChatSubType
import com.selvivo.hero.entities.conversations.videocall.VideoCall
import com.selvivo.hero.entities.notifications.CustomerMessage
import com.selvivo.hero.entities.notifications.InAppNotification
import com.selvivo.hero.entities.notifications.MiscellaneousNotification
import com.selvivo.hero.entities.transfer.TransferRequest
import com.selvivo.hero.entities.user.User
import java.util.Date

// region - Sample data for InAppNotificationPreview

private fun aUser(firstName: String) = User(
    firstName.lowercase(), firstName, "Sample", Date(), null, null, firstName.lowercase(),
    "${firstName.lowercase()}@example.com", null, false, emptyList(), emptyList(), null, null, null, null,
    null, "Sample store", true, null, true, true
)

/**
 * Uses the same conversation-1 id as the chat push and the transfer, so the samples all point to
 * one chat.
 */
private fun aConversation() = Conversation(
    "conversation-1", aUser("Tessa"), null, ConversationSource.Plugin, null, emptyList(),
    userLeft = false, autoEnded = false, ended = false, lastMessageContent = "", lastReceivedMessage = Date(),
    inGetNotifiedState = false, liveStreamInProgress = false
)

/**
 * The conversation id is fixed to conversation-1, whatever alert and title are given.
 */
fun aChatMessagePush(alert: String, title: String) = CustomerMessage(alert, title, "conversation-1")

fun aMiscPush(alert: String) = MiscellaneousNotification("misc", alert)

fun aConversationAccepted(customerName: String = "Tessa") = AssociateEvent.Type.ConversationAccepted(customerName)

/**
 * The first argument is 3 when max is true and 1 otherwise, and the name matches the sample user.
 */
fun aConversationMissed(max: Boolean = false) =
    AssociateEvent.Type.ConversationMissed(if (max) 3 else 1, max, "Tessa", MissedChatSubType.Associate)

/**
 * The default type is a ConversationRequest. The expiry date is 30_000 ms, or 30 seconds, after
 * now.
 */
fun aAssociateEvent(
    type: AssociateEvent.Type = AssociateEvent.Type.ConversationRequest(
        false, "Shoes", "Tessa", true, 0, "customer-1", 2, emptyList()
    )
) = AssociateEvent("event-1", type, Date(System.currentTimeMillis() + 30_000), aConversation(), false)

/**
 * The second date is 60_000 ms, or 60 seconds, after creation.
 */
fun aTransferRequest() = TransferRequest(
    "transfer-1", "conversation-1", listOf("rob"), null, "Asks about sizes", TransferRequest.Outcome.Pending,
    Date(), Date(System.currentTimeMillis() + 60_000), true, "rob"
)

/**
 * A call in STARTED status, attached to the shared sample conversation.
 */
fun aVideoCallNotification() = InAppNotification.IncomingVideoCall(
    VideoCall("room-1", null, "Tessa", false, VideoCall.VideoCallStatus.STARTED, "Tessa"),
    aConversation(), "Tessa", 30
)

// endregion

package com.selvivo.hero.entities.notifications

import com.selvivo.hero.entities.associate.AssociateEvent
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.conversations.videocall.VideoCall
import com.selvivo.hero.entities.transfer.TransferRequest
import com.selvivo.hero.entities.user.User

/**
 * A banner shown over the app, with what it needs to draw itself.
 */
sealed class InAppNotification {

    /**
     * A contact wrote while the associate chats elsewhere; only a marker is shown.
     */
    data class ContactMessageNotification(val notification: BlackBookCustomerMessage) : InAppNotification()

    /**
     * The notification's alert; suppressClick leaves the banner without a tap action.
     */
    data class DefaultNotification(
        val notification: HeroNotification,
        val suppressClick: Boolean
    ) : InAppNotification()

    data class CustomerMessage(
        val notification: com.selvivo.hero.entities.notifications.CustomerMessage,
        val suppressClick: Boolean
    ) : InAppNotification()

    data class IncomingConversation(val event: AssociateEvent) : InAppNotification()

    /**
     * name and image are the associate who took the chat first.
     */
    data class ConversationAlreadyAccepted(
        val event: AssociateEvent,
        val name: String,
        val image: String?
    ) : InAppNotification()

    data class ConversationMissed(val event: AssociateEvent) : InAppNotification()

    /**
     * The associate missed as many chats as allowed and was set unavailable.
     */
    data class ConversationMissedMax(
        val event: AssociateEvent,
        val image: String?
    ) : InAppNotification()

    /**
     * name and image are the associate asking for the transfer.
     */
    data class IncomingTransferRequest(
        val request: TransferRequest,
        val name: String,
        val image: String?
    ) : InAppNotification() {
        constructor(request: TransferRequest, creator: User) : this(request, creator.firstName, creator.image)
    }

    object TransferRequestEnded : InAppNotification()

    /**
     * name is the shopper calling; expirationSeconds is how long the call still rings;
     * conversation is null when the call's conversation is not known yet.
     */
    data class IncomingVideoCall(
        val videoCall: VideoCall,
        val conversation: Conversation?,
        val name: String,
        val expirationSeconds: Long
    ) : InAppNotification()
}

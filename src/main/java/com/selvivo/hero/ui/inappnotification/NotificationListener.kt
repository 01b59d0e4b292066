/*
 * Declares the callbacks that in-app notification UI uses to report a dismissal or a tap. Each
 * callback passes what the receiver needs in order to navigate: a conversation id, an associate
 * event, a transfer request, a video call with its conversation, or a notification type string.
 */
package com.selvivo.hero.ui.inappnotification

import com.selvivo.hero.entities.associate.AssociateEvent
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.conversations.videocall.VideoCall
import com.selvivo.hero.entities.notifications.InAppNotification
import com.selvivo.hero.entities.transfer.TransferRequest

interface NotificationListener {
  fun dismiss()
  fun defaultNotificationClicked(notification: InAppNotification.DefaultNotification)
  fun showConversation(conversationId: String)
  fun showAssociateEvent(event: AssociateEvent)
  fun showTransferRequest(request: TransferRequest)
  fun showTransferEnded()
  /**
   * lastSaleId defaults to null here and may be omitted, but showArchiveChat requires it.
   */
  fun showContactChat(conversationId: String, customerId: String, lastSaleId: String? = null, notificationType: String)
  fun showVideoCall(videoCall: VideoCall, conversation: Conversation)
  fun acceptVideoCall(videoCall: VideoCall, conversation: Conversation)
  fun declineVideoCall(conversationId: String)
  fun showArchive(notificationType: String)
  fun showArchiveChat(conversationId: String, lastSaleId: String, notificationType: String)
}

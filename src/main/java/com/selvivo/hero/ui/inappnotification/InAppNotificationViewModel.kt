/*
 * Holds the notification on screen and turns taps on it into actions for the host activity,
 * publishing both as LiveData. show sets the notification and dismissAfter sets how many seconds
 * remain before it closes. Every tap handler goes through click, which publishes the action and
 * then sets the dismiss value to 0, so any tap closes the notification at once.
 * defaultNotificationClicked picks the action for a generic notification from its type and the ids
 * it carries, and falls back to a plain dismiss. Every setter writes value, so it must run on the
 * main thread.
 */
package com.selvivo.hero.ui.inappnotification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selvivo.hero.entities.associate.AssociateEvent
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.conversations.videocall.VideoCall
import com.selvivo.hero.entities.notifications.BlackBookSale
import com.selvivo.hero.entities.notifications.CatchupSale
import com.selvivo.hero.entities.notifications.InAppNotification
import com.selvivo.hero.entities.notifications.Sale
import com.selvivo.hero.entities.transfer.TransferRequest

/**
 * State of the in-app notification on screen: the notification shown, what a tap on it asks the
 * host activity to do, and how many seconds until it closes itself.
 */
class InAppNotificationViewModel : ViewModel() {

    /**
     * Has no initial value, so observers receive nothing until show is called.
     */
    private val _notificationLiveData = MutableLiveData<InAppNotification>()
    val notificationLiveData: LiveData<InAppNotification> = _notificationLiveData

    /**
     * A new observer receives the last action again, because LiveData replays its latest value to
     * every observer that subscribes.
     */
    private val _notificationClickLiveData = MutableLiveData<NotificationClickActions?>()
    val notificationClickLiveData: LiveData<NotificationClickActions?> = _notificationClickLiveData

    /** Seconds until the notification on screen closes; 0 closes it now. */
    private val _dismissLiveData = MutableLiveData<Long?>()
    /**
     * A new observer also receives the last delay, because LiveData replays its latest value.
     */
    val dismissLiveData: LiveData<Long?> = _dismissLiveData

    /**
     * Replaces any notification already published. Observers see only the latest one.
     */
    fun show(notification: InAppNotification) {
        _notificationLiveData.value = notification
    }

    private fun click(action: NotificationClickActions) {
        // Setting value dispatches to observers at once, so the action reaches them before the
        // close request that follows.
        _notificationClickLiveData.value = action
        _dismissLiveData.value = 0
    }

    /**
     * Passed to the notification UI. Every method goes through click except dismiss, which only
     * closes, and defaultNotificationClicked, which picks one of the others.
     */
    val notificationListener = object : NotificationListener {
        override fun dismiss() {
            // Closes the notification without publishing any action.
            _dismissLiveData.value = 0
        }

        /**
         * Sale notifications open the archive (or the contact's chat for a contact's sale); others
         * open the chat they are about, if any.
         */
        override fun defaultNotificationClicked(notification: InAppNotification.DefaultNotification) {
            val heroNotification = notification.notification
            val conversationId = heroNotification.conversationId
            // The first matching branch wins. For example, a Sale with a conversationId but a null
            // lastSaleId skips the second branch and lands on the third, so it opens the archive
            // rather than the conversation. A BlackBookSale without a customerId falls through to
            // the later branches.
            when {
                heroNotification is BlackBookSale && conversationId != null && heroNotification.customerId != null ->
                    showContactChat(conversationId, heroNotification.customerId!!, heroNotification.lastSaleId, heroNotification.type)
                heroNotification is Sale && conversationId != null && heroNotification.lastSaleId != null ->
                    showArchiveChat(conversationId, heroNotification.lastSaleId!!, heroNotification.type)
                heroNotification is Sale || heroNotification is CatchupSale -> showArchive(heroNotification.type)
                // Reached only by notifications that are neither Sale nor CatchupSale, and that
                // did not match the contact chat branch.
                conversationId != null -> showConversation(conversationId)
                else -> dismiss()
            }
        }

        override fun showConversation(conversationId: String) = click(NotificationClickActions.ShowConversation(conversationId))

        override fun showAssociateEvent(event: AssociateEvent) = click(NotificationClickActions.ShowAssociateEvent(event))

        override fun showTransferRequest(request: TransferRequest) = click(NotificationClickActions.ShowTransferRequest(request))

        override fun showTransferEnded() = click(NotificationClickActions.ShowTransferEnded)

        override fun showContactChat(conversationId: String, customerId: String, lastSaleId: String?, notificationType: String) =
            click(NotificationClickActions.ShowContactChat(conversationId, customerId, lastSaleId.orEmpty(), notificationType))

        override fun showVideoCall(videoCall: VideoCall, conversation: Conversation) =
            click(NotificationClickActions.ShowVideoCall(videoCall, conversation))

        override fun acceptVideoCall(videoCall: VideoCall, conversation: Conversation) =
            click(NotificationClickActions.AcceptVideoCall(videoCall, conversation))

        override fun declineVideoCall(conversationId: String) = click(NotificationClickActions.DeclineVideoCall(conversationId))

        override fun showArchive(notificationType: String) = click(NotificationClickActions.ShowArchive(notificationType))

        override fun showArchiveChat(conversationId: String, lastSaleId: String, notificationType: String) =
            click(NotificationClickActions.ShowArchiveChat(conversationId, lastSaleId, notificationType))
    }

    /**
     * A value of 0 closes the notification at once, the same as after a tap. Any other value is
     * the number of seconds to wait.
     */
    fun dismissAfter(seconds: Long) {
        _dismissLiveData.value = seconds
    }

    /**
     * Sealed, so a when over these actions can cover every case without an else branch.
     */
    sealed class NotificationClickActions {
        data class ShowConversation(val conversationId: String) : NotificationClickActions()
        data class ShowTransferRequest(val request: TransferRequest) : NotificationClickActions()
        /**
         * A single object, since this action carries no data.
         */
        object ShowTransferEnded : NotificationClickActions()
        data class ShowVideoCall(val videoCall: VideoCall, val conversation: Conversation) : NotificationClickActions()
        data class AcceptVideoCall(val videoCall: VideoCall, val conversation: Conversation) : NotificationClickActions()
        data class DeclineVideoCall(val conversationId: String) : NotificationClickActions()
        data class ShowArchive(val notificationType: String) : NotificationClickActions()
        data class ShowAssociateEvent(val event: AssociateEvent) : NotificationClickActions()
        data class ShowArchiveChat(val conversationId: String, val lastSaleId: String, val notificationType: String) :
            NotificationClickActions()
        /**
         * Here lastSaleId is non-null, unlike the showContactChat parameter, because
         * showContactChat converts null to an empty string.
         */
        data class ShowContactChat(
            val conversationId: String,
            val customerId: String,
            val lastSaleId: String,
            val notificationType: String
        ) : NotificationClickActions()
    }
}

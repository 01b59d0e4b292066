/*
 * Routes in-app notifications from the repository's publisher to a View, choosing for each one
 * whether and how to show it from the current screen state. Notifications arrive through subscribe
 * and pass to showNotification. In the video call section they go to a reduced handler. Elsewhere
 * they must pass the displayCurrentNotification gate, then split into local and generic handlers.
 * The callers set isResumed, section and conversationId. currentNotification and currentEvent
 * record what is already on screen, and onDismiss clears currentNotification. User lookups, event
 * reads and call declines run on the IO scheduler, deliver on the UI scheduler, and are registered
 * with addToDisposables.
 */
package com.selvivo.hero.presentation.widget

import com.selvivo.hero.domain.safeLet
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.app.TaskInfoProvider
import com.selvivo.hero.domain.feature.chat.ActiveChatsStream
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.associate.ReadAssociateEvent
import com.selvivo.hero.domain.interactor.conversations.LiveStreamStatusUseCase
import com.selvivo.hero.domain.repositories.InAppNotificationRepository
import com.selvivo.hero.domain.repositories.UserRepository
import com.selvivo.hero.entities.associate.AssociateEvent
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.conversations.videocall.VideoCall
import com.selvivo.hero.entities.notifications.AssociateEventLocalNotification
import com.selvivo.hero.entities.notifications.AssociateTransferRequest
import com.selvivo.hero.entities.notifications.AutoEndEnded
import com.selvivo.hero.entities.notifications.AutoEndEndingSoon
import com.selvivo.hero.entities.notifications.BlackBookAdded
import com.selvivo.hero.entities.notifications.BlackBookCustomerMessage
import com.selvivo.hero.entities.notifications.BlackBookSale
import com.selvivo.hero.entities.notifications.CatchupSale
import com.selvivo.hero.entities.notifications.CustomerMessage
import com.selvivo.hero.entities.notifications.HeroNotification
import com.selvivo.hero.entities.notifications.IncomingTransferRequestLocalNotification
import com.selvivo.hero.entities.notifications.LocalNotification
import com.selvivo.hero.entities.notifications.MissedTakenOffline
import com.selvivo.hero.entities.notifications.NewConversation
import com.selvivo.hero.entities.notifications.NotificationType
import com.selvivo.hero.entities.notifications.RestartedConversation
import com.selvivo.hero.entities.notifications.Sale
import com.selvivo.hero.entities.notifications.StoreClosing
import com.selvivo.hero.entities.notifications.StoreOpening
import com.selvivo.hero.entities.notifications.TransferRequestEndedLocalNotification
import com.selvivo.hero.entities.notifications.VideoCallIncoming
import com.selvivo.hero.entities.notifications.VideoCallLocalNotification
import com.selvivo.hero.entities.notifications.VideoCallRequested
import com.selvivo.hero.entities.transfer.TransferRequest
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView

import io.reactivex.Scheduler
import io.reactivex.Single

import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

/**
 * The IO and UI schedulers are injected by qualifier, and every Rx chain here moves its work to
 * the first and its results to the second.
 */
class NotificationPresenter @Inject constructor(
        @IO private val ioScheduler: Scheduler,
        @UI private val uiScheduler: Scheduler,
        private val inAppNotificationRepository: InAppNotificationRepository,
        private val liveStreamStatusUseCase: LiveStreamStatusUseCase,
        private val userRepository: UserRepository,
        private val heroApi: HeroApi,
        private val readAssociateEvent: ReadAssociateEvent,
        private val activeChatsStream: ActiveChatsStream,
        private val taskInfoProvider: TaskInfoProvider
)
    : BasePresenter<NotificationPresenter.View>() {

    /**
     * Set by the caller. While false, displayCurrentNotification rejects everything, but the video
     * call section path in showNotification runs before that gate, so notifications are still
     * handled there when paused.
     */
    var isResumed: Boolean = false
    /**
     * The conversation the screen shows. CustomerMessage, BlackBookAdded and
     * BlackBookCustomerMessage handling compare against it to avoid alerting about the open
     * conversation; null matches notifications whose conversationId is also null.
     */
    var conversationId: String? = null
    /**
     * Drives most decisions below. The default SECTION_OTHER is one of the sections where sale
     * notifications also attach an archive or contact intent.
     */
    var section: NotificationType = NotificationType.SECTION_OTHER
    /**
     * Set only by the local notification paths and cleared by onDismiss or a failed transfer
     * request lookup. While non-null it makes displayCurrentNotification reject later
     * notifications that the gate pairs with it.
     */
    private var currentNotification: HeroNotification? = null
    /**
     * Last associate event accepted for handling. It is not reset in onDismiss, so a repeat of the
     * same event id stays ignored after the first one is dismissed.
     */
    private var currentEvent: AssociateEvent? = null

    /**
     * Sections where local notifications are allowed even when activeChatsStream reports no active
     * chat.
     */
    private val allowed = listOf(NotificationType.SECTION_SHOW_NEW_CONVERSATION,
            NotificationType.SECTION_CHAT_MODAL, NotificationType.SECTION_CHAT)

    interface View : BaseView {
        // suppressClick is passed as true only from the video call section handler; other callers
        // rely on the default false.
        fun showNotification(alert: String, suppressClick: Boolean = false)
        fun showNewBlackBookMessage(suppressClick: Boolean = false)
        fun showChatMessageNotification(message: CustomerMessage, suppressClick: Boolean = false)
        fun setArchiveSalesListIntent(notificationType: String)
        fun setArchiveIntentWithSale(notificationType: String)
        fun setArchiveIntentWithSaleAndUnreadMessage(conversationId: String,
                                                     lastSaleId: String,
                                                     notificationType: String)
        fun setContactIntentWithSale(conversationId: String,
                                     customerId: String,
                                     lastSaleId: String,
                                     notificationType: String)
        fun dismissDelayed(wait: Long)
        fun dismiss()
        fun dismissImmediately()
        fun playInitialSound()
        fun startSecondTimer(timeLeft: Long)
        fun playSecondUpdateSound()
        fun stopAndReleaseCountdownSound()
        fun showConversationAlreadyAccepted(event: AssociateEvent, associateName: String,
                                            associateUrl: String?)
        fun showConversationMissed(event: AssociateEvent)
        fun showIncomingConversation(event: AssociateEvent)
        fun showConversationMissedMax(event: AssociateEvent, image: String?)
        fun showTransferRequestEnded()
        fun showIncomingTransferRequest(request: TransferRequest, image: String? = null, name: String)

        fun showIncomingVideoCall(videoCall: VideoCall, conversation: Conversation)
        fun stopAndReleaseVideoChatSound()
        fun connectVideoCall(videoCall: VideoCall, conversation: Conversation)
        fun showConversation(conversationId: String)
        fun disableVideoCallButtons()
        fun showIncomingVideoCallNotification(shopperName: String, videoCall: VideoCall, conversation: Conversation)
    }

    /**
     * super.subscribe runs first so that view is set before any notification is delivered.
     * Handlers then run on the UI scheduler. Under RxJava rules an error ends this subscription
     * after it is logged, and nothing here resubscribes.
     */
    override fun subscribe(view: View) {
        super.subscribe(view)

        addToDisposables(
                inAppNotificationRepository
                        .publisher()
                        .subscribeOn(ioScheduler)
                        .observeOn(uiScheduler)
                        .subscribe(
                                { showNotification(it)},
                                { Timber.e(it) }))
    }

    /**
     * The video call section is checked before the gate, so in that section neither isResumed nor
     * currentNotification can block a notification.
     */
    fun showNotification(notification: HeroNotification) {
        Timber.v("showing notification ${notification.type} to section $section")
        // allow video call related notification
        if (section == NotificationType.SECTION_VIDEO_CALL) {
            handleNotificationWhenInVideoCall(notification)
        } else  // otherwise, check if we can display the current notification
        if (displayCurrentNotification(notification)) {
            if (notification is LocalNotification) {
                handleLocalNotification(notification)
            } else {
                handleGenericNotification(notification)
            }
        }
    }

    /**
     * The 5 second dismiss timer is started before the type is examined, so it is scheduled even
     * for branches that show nothing, such as NewConversation, RestartedConversation, or a
     * CustomerMessage for the open conversation.
     */
    private fun handleGenericNotification(notification: HeroNotification) {

        Timber.v("handle generic notification ${notification.type} to section $section")
        dismissDelayed()
        when (notification) {
            is VideoCallRequested ->
                handleVideoCallRequested(notification)

            is NewConversation, is RestartedConversation ->
                //ignored
                Unit

            is CustomerMessage ->
                handleCustomerMessage(notification)

            is BlackBookAdded ->
                handleBlackBookAdded(notification)

            is BlackBookCustomerMessage ->
                handleBlackBookCustomerMessage(notification)

            is MissedTakenOffline ->
                handleMissedTakenOffline(notification)

            is Sale ->
                handleNotificationArchivedChatWithSaleIntent(notification)

            is CatchupSale ->
                handleNotificationWithArchiveSalesListIntent(notification)

            is BlackBookSale ->
               handleNotificationWithContactsSalesIntent(notification)

            is AutoEndEndingSoon ->
                handleAutoEndingSoon(notification)

            is StoreOpening ->
                handleStoreOpeningOrClosing(notification)

            is StoreClosing ->
                handleStoreOpeningOrClosing(notification)

            else ->
                view?.showNotification(notification.alert)
        }

        // Default is reported after every generic notification, whether or not its branch
        // displayed anything.
        inAppNotificationRepository.setNotificationDisplayed(InAppNotificationRepository.NotificationTypeDisplayed.Default)
    }

    /**
     * No dismiss timer is set here; each local handler starts its own, normally 15 seconds.
     */
    private fun handleLocalNotification(notification: LocalNotification) {
        Timber.v("handle local notification ${notification.type} to section $section")

        // handle local notification
        when (notification) {
            is VideoCallLocalNotification -> handleVideoCallLocalNotification(notification)
            is AssociateEventLocalNotification -> handleAssociateEventLocalNotification(notification)
            is IncomingTransferRequestLocalNotification ->
                handleIncomingTransferRequestLocalNotification(notification)
            is TransferRequestEndedLocalNotification ->
                handleTransferRequestEndedLocalNotification(notification)
        }

        // Local is reported as soon as the handler returns, including when it suppressed the
        // notification or the section was not allowed. For a transfer request this happens before
        // the asynchronous user lookup has shown anything.
        inAppNotificationRepository.setNotificationDisplayed(InAppNotificationRepository.NotificationTypeDisplayed.Local)
    }

    /**
     * Only chat messages, black book messages and auto-end notices are shown here, all with clicks
     * suppressed. Other types only get the 5 second timer and the Default report. A
     * CustomerMessage is not compared with conversationId on this path.
     */
    private fun handleNotificationWhenInVideoCall(notification: HeroNotification) {
        dismissDelayed()
        when (notification) {
            is CustomerMessage -> if (notification.conversationId != null) view?.showChatMessageNotification(notification, true)
            is BlackBookCustomerMessage -> view?.showNewBlackBookMessage(true)
            is AutoEndEndingSoon,
            is AutoEndEnded -> {
                view?.showNotification(notification.alert, true)
            }
        }

        inAppNotificationRepository.setNotificationDisplayed(InAppNotificationRepository.NotificationTypeDisplayed.Default)
    }

    /**
     * Shown only over the chat modal; in every other section a VideoCallRequested produces no view
     * call.
     */
    private fun handleVideoCallRequested(notification: VideoCallRequested) {
        if (section == NotificationType.SECTION_CHAT_MODAL) {
            view?.showNotification(notification.alert)
        }
    }

    /**
     * With nothing current, the result is just isResumed. Otherwise the pairs are checked: a
     * current VideoCallLocalNotification blocks VideoCallIncoming, and a current
     * IncomingTransferRequestLocalNotification blocks AssociateTransferRequest. A current
     * AssociateEventLocalNotification blocks NewConversation and RestartedConversation. The last
     * clause lets a local current block every non-local notification. Example: with an
     * AssociateEventLocalNotification current, a CustomerMessage fails the last clause, but a
     * second AssociateEventLocalNotification passes every clause.
     */
    private fun displayCurrentNotification(notification: HeroNotification): Boolean =
            isResumed &&  // filter out all the notification when paused
                    currentNotification?.let {
                        (notification !is VideoCallIncoming
                                || it !is VideoCallLocalNotification) &&
                                ((notification !is AssociateTransferRequest
                                        || it !is IncomingTransferRequestLocalNotification) &&

                                        ((notification !is NewConversation && notification !is RestartedConversation)
                                                || it !is AssociateEventLocalNotification) &&

                                        // after a local notification is displayed, no other notification will
                                        // be allowed to be displayed after
                                        (notification is LocalNotification || it !is LocalNotification))
                    } ?: true

    /**
     * A second STARTED call while a STARTED call notification is current is dropped, so the
     * visible countdown and dismiss timer are not restarted.
     */
    private fun handleVideoCallLocalNotification(notification: VideoCallLocalNotification) {
        Timber.v("handle video call local notification")
        if ((currentNotification as? VideoCallLocalNotification)?.videoCall?.videoCallStatus == VideoCall.VideoCallStatus.STARTED
                && notification.videoCall.videoCallStatus == VideoCall.VideoCallStatus.STARTED) {
            Timber.v("video call local notification suppressed")
            return
        }

        // Only STARTED shows anything; each other listed status hides the widget at once without a
        // delay.
        when (notification.videoCall.videoCallStatus) {
            VideoCall.VideoCallStatus.STARTED -> {
                showVideoCallNotification(notification)
            }
            VideoCall.VideoCallStatus.DECLINED,
            VideoCall.VideoCallStatus.MISSED,
            VideoCall.VideoCallStatus.ENDED,
            VideoCall.VideoCallStatus.FAILED,
            VideoCall.VideoCallStatus.DISCONNECTED,
            VideoCall.VideoCallStatus.ACCEPTED,
            VideoCall.VideoCallStatus.UNDEFINED -> {
                Timber.v("dismiss video call local notification with status ${notification.videoCall.videoCallStatus}")
                view?.dismissImmediately()
            }
        }
    }

    private fun showVideoCallNotification(notification: VideoCallLocalNotification) {
        Timber.v("show video call local notification")

        val videoCall = notification.videoCall

        // Remaining time is expiration minus now in milliseconds, truncated to whole seconds.
        // Example: 12,700 ms left gives 12; 800 ms left gives 0, and an already passed expiration
        // gives a negative value. With no expiration, 30 seconds is used.
        val timeToDismiss = videoCall.expiration?.time?.minus(Date().time)?.let { TimeUnit.MILLISECONDS.toSeconds(it) } ?: 30L

        // With less than one second left nothing is shown and currentNotification is not set.
        if (timeToDismiss >=1) {
            // Recording the call here lets the duplicate check above and the gate in
            // displayCurrentNotification see it.
            currentNotification = notification
            view?.dismissDelayed(timeToDismiss)
            view?.showIncomingVideoCallNotification(videoCall.shopperName,
                    notification.videoCall, notification.conversation)
        }
    }

    /**
     * Suppressed on both chat screens; shown in every other section.
     */
    private fun handleStoreOpeningOrClosing(notification: HeroNotification) {
        if  (section != NotificationType.SECTION_CHAT && section !=  NotificationType.SECTION_CHAT_MODAL) {
            view?.showNotification(notification.alert)
        }
    }

    /**
     * Suppressed only on SECTION_CHAT, so the chat modal still shows it.
     */
    private fun handleAutoEndingSoon(notification: AutoEndEndingSoon) {
        if (section != NotificationType.SECTION_CHAT) {
            view?.showNotification(notification.alert)
        }
    }

    /**
     * Shown only on the new conversation screen; every other section drops it.
     */
    private fun handleMissedTakenOffline(notification: MissedTakenOffline) {
        if (section == NotificationType.SECTION_SHOW_NEW_CONVERSATION) {
            view?.showNotification(notification.alert)
        }
    }

    /**
     * Shown only on the new conversation screen, and not when the added entry is the conversation
     * already open there.
     */
    private fun handleBlackBookAdded(notification: BlackBookAdded) {
        if (section == NotificationType.SECTION_SHOW_NEW_CONVERSATION
                && conversationId != notification.conversationId) {
            view?.showNotification(notification.alert)
        }
    }

    /**
     * Shown in any section except for the open conversation; a message without a conversationId is
     * dropped.
     */
    private fun handleCustomerMessage(notification: CustomerMessage) {
        if (notification.conversationId != conversationId
                && notification.conversationId != null) {
            view?.showChatMessageNotification(notification)
        }
    }

    /**
     * The request ends with a fixed 15 second display and no lookup.
     */
    private fun handleTransferRequestEndedLocalNotification(notification: LocalNotification) {

        if (allowLocalNotification()) {
            currentNotification = notification
            dismissDelayed(15)
            view?.showTransferRequestEnded()
        }
    }

    /**
     * currentNotification is set before the lookup starts, so the gate already blocks other
     * notifications while the creator is being fetched.
     */
    private fun handleIncomingTransferRequestLocalNotification(notification: IncomingTransferRequestLocalNotification) {

        if (allowLocalNotification()) {
            currentNotification = notification

            // The creator is looked up on the IO scheduler before anything is shown. On failure
            // the error is logged: no transfer request view and no dismiss timer, and
            // currentNotification is cleared if it is still this request.
            addToDisposables(
                    Single.fromCallable { heroApi.user(notification.request.creator) }
                            .subscribeOn(ioScheduler)
                            .observeOn(uiScheduler)
                            .subscribe(
                                    {user ->
                                        dismissDelayed(15)
                                        // The 15 second timer counts from when the creator's
                                        // details arrive, not from when the request was received.
                                        view?.showIncomingTransferRequest(notification.request, user.image, user.firstName)
                                    },
                                    {
                                        Timber.e(it)
                                        if (currentNotification === notification) {
                                            currentNotification = null
                                            inAppNotificationRepository.setNotificationDisplayed(InAppNotificationRepository.NotificationTypeDisplayed.None)
                                        }
                                    }
                            )
            )
        }
    }

    /**
     * Example: section SECTION_HOME with no active chat gives false; SECTION_CHAT gives true
     * regardless of active chats.
     */
    private fun allowLocalNotification(): Boolean {
        return activeChatsStream.hasActiveChat() || allowed.contains(section)
    }

    private fun handleAssociateEventLocalNotification(notification: AssociateEventLocalNotification) {

        // Compared by id only, so the same event delivered again is ignored even when its contents
        // differ.
        if (notification.event.id == currentEvent?.id) {
            // old local notification for the same event
            return
        }

        // The sound is stopped and currentEvent is recorded before allowLocalNotification is
        // checked. currentNotification is only recorded for an event that is allowed.
        stopSound()
        currentEvent = notification.event

        if (allowLocalNotification()) {
            currentNotification = notification
            // Only these three event types show anything; other types show nothing here.
            when (val type = notification.event.type) {
                is AssociateEvent.Type.ConversationRequest ->
                    handleIncomingChat(notification.event)

                is AssociateEvent.Type.ConversationMissed ->
                    handleMissedConversation(notification.event, type.maxMissed)

                is AssociateEvent.Type.ConversationAlreadyAccepted ->
                    handleAlreadyAccepted(notification.event, type.associateName, type.associateUrl)

                else -> Unit
            }
        }
    }

    /**
     * The dismiss delay and the on-screen countdown both use 15 seconds, so the widget closes as
     * the countdown ends. The initial sound starts before the countdown.
     */
    private fun handleIncomingChat(event: AssociateEvent) {
        dismissDelayed(15)
        view?.playInitialSound()
        view?.startSecondTimer(15)
        view?.showIncomingConversation(event)
    }

    /**
     * The event is marked read as soon as the view is shown.
     */
    private fun handleAlreadyAccepted(event: AssociateEvent, associateName: String, associateUrl: String?) {
        dismissDelayed(15)
        view?.showConversationAlreadyAccepted(event, associateName, associateUrl)
        readAssociateEvent(event)
    }

    /**
     * For maxMissed the user's image is fetched first; if that fetch fails the plain missed view
     * is shown instead. The read call below starts right away and does not wait for the fetch.
     */
    private fun handleMissedConversation(event: AssociateEvent, maxMissed: Boolean) {
        dismissDelayed(15)
        if (maxMissed) {
            addToDisposables(
                    Single.fromCallable { userRepository.fetchUser() }
                            .subscribeOn(ioScheduler)
                            .observeOn(uiScheduler)
                            .subscribe(
                                    { view?.showConversationMissedMax(event, it.image) },
                                    { view?.showConversationMissed(event) }
                            )

            )
        } else {
            view?.showConversationMissed(event)
        }
        readAssociateEvent(event)
    }

    /**
     * The shared name resolves inside to the injected use case's execute. Success is ignored and
     * failures are only logged, so a failed read does not change what is shown.
     */
    private fun readAssociateEvent(event: AssociateEvent) {
        addToDisposables(
                readAssociateEvent.execute(event)
                        .subscribeOn(ioScheduler)
                        .observeOn(uiScheduler)
                        .subscribe(
                        {},
                        { Timber.e(it) }
                )
        )
    }

    /**
     * The alert is always shown; the sales list intent is attached only in SECTION_OTHER.
     */
    private fun handleNotificationWithArchiveSalesListIntent(notification: CatchupSale) {
        view?.showNotification(notification.alert)

        if (section == NotificationType.SECTION_OTHER) {
            view?.setArchiveSalesListIntent(notification.type)
        }
    }

    /**
     * The alert is always shown. The contact intent is attached only in SECTION_OTHER or
     * SECTION_HOME, and the view gets the three ids through safeLet's lambda as non-null values.
     */
    private fun handleNotificationWithContactsSalesIntent(notification: BlackBookSale) {
        view?.showNotification(notification.alert)

        if (section == NotificationType.SECTION_OTHER || section == NotificationType.SECTION_HOME) {
            safeLet(
                    notification.conversationId,
                    notification.customerId,
                    notification.lastSaleId
            ) { conversationId, customerId, lastSaleId ->
                view?.setContactIntentWithSale(conversationId, customerId, lastSaleId, notification.type)
            }
        }
    }

    /**
     * The ids are copied into locals so the null checks below smart-cast them to String.
     */
    private fun handleNotificationArchivedChatWithSaleIntent(notification: Sale) {
        view?.showNotification(notification.alert)

        if (section == NotificationType.SECTION_OTHER || section == NotificationType.SECTION_HOME) {
            val conversationId = notification.conversationId
            val lastSaleId = notification.lastSaleId

            // Both ids present gives the archive intent that also opens the unread conversation;
            // if either is null, the plain archive intent is used.
            if (conversationId != null && lastSaleId != null) {
                view?.setArchiveIntentWithSaleAndUnreadMessage(conversationId, lastSaleId, notification.type)
            } else {
                view?.setArchiveIntentWithSale(notification.type)
            }
        }
    }

    /**
     * Cases in order: same conversation on the new conversation screen or on SECTION_CHAT shows
     * nothing. A different conversation on SECTION_CHAT gets the black book banner. Every other
     * combination, such as SECTION_HOME or a different conversation on the new conversation
     * screen, shows the alert text.
     */
    private fun handleBlackBookCustomerMessage(notification: BlackBookCustomerMessage) {
        when {
            section == NotificationType.SECTION_SHOW_NEW_CONVERSATION &&
                    this.conversationId == notification.conversationId -> Unit
            section ==  NotificationType.SECTION_CHAT &&
                    this.conversationId == notification.conversationId -> Unit
            section ==  NotificationType.SECTION_CHAT &&
                    this.conversationId != notification.conversationId -> view?.showNewBlackBookMessage()
            else -> view?.showNotification(notification.alert)
        }
    }

    /**
     * Only asks the view to close; the state is reset in onDismiss.
     */
    fun cancelClicked(){
        view?.dismiss()
    }

    /**
     * Five seconds is the delay for generic and video call section notifications; local handlers
     * pass 15 or a computed value.
     */
    private fun dismissDelayed(wait: Long = 5) {
        view?.dismissDelayed(wait)
    }

    /**
     * Clearing currentNotification reopens the gate for notifications it blocked. currentEvent is
     * left as it is, so duplicate event ids are still ignored.
     */
    fun onDismiss() {
        view?.stopAndReleaseCountdownSound()
        view?.stopAndReleaseVideoChatSound()
        currentNotification = null
        inAppNotificationRepository.setNotificationDisplayed(InAppNotificationRepository.NotificationTypeDisplayed.None)
    }

    /**
     * Sound is stopped and the widget hidden before connecting, so the ringing does not continue
     * into the call.
     */
    fun acceptVideoCall(videoCall: VideoCall, conversation: Conversation) {
        Timber.v("ACCEPT AND HIDE VIDEO CALL NOTIFICATION")
        view?.stopAndReleaseVideoChatSound()
        view?.dismissImmediately()
        view?.connectVideoCall(videoCall, conversation)
    }

    /**
     * The doOnSubscribe block sits below subscribeOn, so it runs on the calling thread when
     * subscribe is called. The buttons are disabled and the widget hidden before the status
     * request completes. A failed request is only logged and the widget stays hidden.
     */
    fun declineVideoCall(conversation: Conversation) {
        addToDisposables(liveStreamStatusUseCase.execute(LiveStreamStatusUseCase.Params(
                conversation.id,
                "declined"))
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doOnSubscribe {
                    view?.stopAndReleaseVideoChatSound()
                    view?.disableVideoCallButtons()
                    view?.dismissImmediately()
                }
                .subscribe(
                        {Timber.v("call declined successfully")},
                        { Timber.e(it) }
                ))
    }

    /**
     * Any video chat sound already playing is stopped before the incoming call view starts.
     */
    fun showIncomingVideoCall(videoCall: VideoCall, conversation: Conversation) {
        view?.stopAndReleaseVideoChatSound()
        view?.showIncomingVideoCall(videoCall, conversation)
    }

    /**
     * Auto-ended activities are finished and the countdown sound stopped before the view opens the
     * conversation.
     */
    fun showConversation(conversationId: String) {
        taskInfoProvider.finishAutoEndedActivities()
        stopSound()
        view?.showConversation(conversationId)
    }

    /**
     * Stops only the countdown sound; the video chat sound is stopped separately.
     */
    private fun stopSound() {
        view?.stopAndReleaseCountdownSound()
    }

}

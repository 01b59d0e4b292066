/*
 * Decides which notifications from the in-app notification repository appear on screen, and in
 * what form, based on the screen section and the conversation id that the host sets on this
 * presenter. On resume it subscribes to the repository's publisher on the IO scheduler and
 * delivers each item on the UI scheduler to showNotification. There, remote notifications are
 * filtered and mapped to view models per section, and local ones (video calls, associate events,
 * transfer requests) are handled separately. The repository holds the shared state that the checks
 * read and write: currentNotification, currentEvent, and the kind of notification last displayed.
 * Background lookups, event reads and the decline call run on IO, return on UI, and are added to
 * the presenter's disposables.
 */
package com.selvivo.hero.presentation.widget

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.chat.ActiveChatsStream
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.associate.ReadAssociateEvent
import com.selvivo.hero.domain.interactor.conversations.LiveStreamStatusUseCase
import com.selvivo.hero.domain.repositories.InAppNotificationRepository
import com.selvivo.hero.domain.repositories.UserRepository
import com.selvivo.hero.entities.associate.AssociateEvent
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.conversations.videocall.VideoCall.VideoCallStatus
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
import com.selvivo.hero.entities.notifications.InAppNotification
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
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView

import io.reactivex.Single
import io.reactivex.Scheduler

import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

class InAppNotificationPresenter @Inject constructor(@IO private val ioScheduler: Scheduler,
                                                     @UI private val uiScheduler: Scheduler,
                                                     internal val inAppNotificationRepository: InAppNotificationRepository,
                                                     private val activeChatsStream: ActiveChatsStream,
                                                     private val heroApi: HeroApi,
                                                     private val userRepository: UserRepository,
                                                     private val readAssociateEvent: ReadAssociateEvent,
                                                     private val liveStreamStatusUseCase: LiveStreamStatusUseCase
) : BasePresenter<InAppNotificationPresenter.View>() {

    /**
     * Set on resume and cleared on pause; displayCurrentNotification rejects everything while this
     * is false, except in the video call section, which skips that check.
     */
    var isResumed = false
    /**
     * The screen section the host is in, which picks the rules below; SECTION_SUPPRESS hides
     * everything.
     */
    var section = NotificationType.SECTION_OTHER
    /**
     * Id of the conversation on screen, if any; messages for this id are not shown as
     * notifications.
     */
    var conversationId: String? = null

    /**
     * Sections in which local notifications are shown even when activeChatsStream reports no
     * active chat.
     */
    private val allowed = listOf(NotificationType.SECTION_SHOW_NEW_CONVERSATION, NotificationType.SECTION_CHAT_MODAL,
            NotificationType.SECTION_CHAT)

    override fun onLifecycleResume() {
        super.onLifecycleResume()

        isResumed = true
        // The section is checked only at resume time; a section that changes later is handled per
        // notification in showNotification.
        if (section != NotificationType.SECTION_SUPPRESS) {
            val disposable = inAppNotificationRepository.publisher()
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .subscribe({
                        showNotification(it)
                    }, { Timber.e(it) })

            addToDisposables(disposable)
        }
    }

    override fun onLifecyclePause() {
        super.onLifecyclePause()
        isResumed = false
    }

    /**
     * Routes each notification: suppressed sections drop it, and the video call section has its
     * own narrow filter. Everywhere else it must first pass displayCurrentNotification, then goes
     * to the local, customer message or default handler.
     */
    fun showNotification(notification: HeroNotification) {
        Timber.v("showing notification ${notification.type} to section $section")
        if (section == NotificationType.SECTION_SUPPRESS) {
            return
        }

        if (section == NotificationType.SECTION_VIDEO_CALL) {
            handleNotificationWhenInVideoCall(notification)
        } else {
            if (!displayCurrentNotification(notification)) {
                return
            }

            if (notification is LocalNotification) {
                handleLocalNotification(notification)
            } else if (notification is CustomerMessage) {
                handleCustomerMessage(notification, false)
            } else {
                handleDefaultNotification(notification)
            }
        }
    }

    private fun handleSaleNotification(notification: Sale) {
        // The click stays active only in the OTHER and HOME sections; for example, a Sale arriving
        // in SECTION_CHAT is shown with its click suppressed.
        val suppressClick = !(section == NotificationType.SECTION_OTHER || section == NotificationType.SECTION_HOME)
        showInAppNotification(notification, suppressClick)
    }

    private fun handleDefaultNotification(notification: HeroNotification) {
        if (notification is Sale) {
            handleSaleNotification(notification)
        } else if (notification is VideoCallRequested) {
            handleVideoCallRequested(notification)
        } else if (notification is NewConversation || notification is RestartedConversation) {
            // nothing is shown for new or restarted conversations
        } else {
            when (notification) {
                is BlackBookAdded -> handleBlackBookAdded(notification)
                is BlackBookCustomerMessage -> handleBlackBookCustomerMessage(notification)
                is MissedTakenOffline -> handleMissedTakenOffline(notification)
                is CatchupSale -> handleNotificationWithArchiveSalesListIntent(notification)
                is BlackBookSale -> handleNotificationWithContactsSalesIntent(notification)
                is AutoEndEndingSoon -> handleAutoEndingSoon(notification)
                is StoreOpening -> handleStoreOpeningOrClosing(notification)
                is StoreClosing -> handleStoreOpeningOrClosing(notification)
                else -> showInAppNotification(notification)
            }
        }
    }

    private fun handleNotificationWithArchiveSalesListIntent(notification: CatchupSale) {
        // The click is suppressed only when the section is SECTION_OTHER and stays active in all
        // other sections.
        showInAppNotification(notification, section == NotificationType.SECTION_OTHER)
    }

    private fun handleNotificationWithContactsSalesIntent(notification: BlackBookSale) {
        val suppressClick = !(section == NotificationType.SECTION_OTHER || section == NotificationType.SECTION_HOME)
        showInAppNotification(notification, suppressClick)
    }

    private fun handleVideoCallRequested(notification: HeroNotification) {
        // Video call requests are shown only in the chat modal section and are dropped elsewhere.
        if (section == NotificationType.SECTION_CHAT_MODAL) {
            showInAppNotification(notification, false)
        }
    }

    private fun handleBlackBookCustomerMessage(notification: BlackBookCustomerMessage) {
        // A message for the conversation already open in the chat or new conversation section is
        // dropped. In the chat section, a message for another conversation is shown as a contact
        // message. In any other case, including the new conversation section with a different id,
        // it is shown as a default notification.
        if ((section == NotificationType.SECTION_SHOW_NEW_CONVERSATION && conversationId == notification.conversationId) ||
                (section == NotificationType.SECTION_CHAT && conversationId == notification.conversationId)) {
            // Do not show the notification, because this conversation is already on screen
        } else if (section == NotificationType.SECTION_CHAT && conversationId != notification.conversationId) {
            view?.showNotification(InAppNotification.ContactMessageNotification(notification))
        } else {
            showInAppNotification(notification, false)
        }
    }

    private fun handleStoreOpeningOrClosing(notification: HeroNotification) {
        // Store opening and closing notices are hidden in both chat sections.
        if (section != NotificationType.SECTION_CHAT && section != NotificationType.SECTION_CHAT_MODAL) {
            showInAppNotification(notification, false)
        }
    }

    private fun handleAutoEndingSoon(notification: AutoEndEndingSoon) {
        if (section != NotificationType.SECTION_CHAT) {
            showInAppNotification(notification, false)
        }
    }

    private fun handleMissedTakenOffline(notification: MissedTakenOffline) {
        // Missed or taken-offline notices are shown only in the new conversation section.
        if (section == NotificationType.SECTION_SHOW_NEW_CONVERSATION) {
            showInAppNotification(notification, false)
        }
    }

    private fun handleBlackBookAdded(notification: BlackBookAdded) {
        // Shown only in the new conversation section, and only when it is about a different
        // conversation than the one on screen.
        if (section == NotificationType.SECTION_SHOW_NEW_CONVERSATION && conversationId != notification.conversationId) {
            showInAppNotification(notification, false)
        }
    }

    /**
     * Nothing is shown or recorded when the alert text is null or empty; otherwise the view gets a
     * default notification and the repository records that a Default type was displayed.
     */
    private fun showInAppNotification(notification: HeroNotification, suppressClick: Boolean = false) {
        if (notification.alert.isNullOrEmpty()) {
            return
        }

        view?.showNotification(InAppNotification.DefaultNotification(notification, suppressClick))
        inAppNotificationRepository.setNotificationDisplayed(InAppNotificationRepository.NotificationTypeDisplayed.Default)
    }

    /**
     * Because && binds tighter than ||, this is true when resumed and either nothing is current,
     * or all four clauses hold. Those clauses reject an incoming video call while a video call
     * local notification is current, a transfer request while an incoming transfer is current, and
     * a new or restarted conversation while an associate event is current. They also reject any
     * non-local notification while a local one is current; for example, a Sale arriving during an
     * incoming video call is dropped.
     */
    private fun displayCurrentNotification(notification: HeroNotification): Boolean {
        val existingNotification = inAppNotificationRepository.currentNotification
        return isResumed && (existingNotification == null ||
                (notification !is VideoCallIncoming || existingNotification !is VideoCallLocalNotification) &&
                (notification !is AssociateTransferRequest || existingNotification !is IncomingTransferRequestLocalNotification) &&
                (!(notification is NewConversation || notification is RestartedConversation) ||
                        existingNotification !is AssociateEventLocalNotification) &&
                (notification is LocalNotification || existingNotification !is LocalNotification))
    }

    /**
     * Shown only when the message is not for the conversation in conversationId; unlike
     * showInAppNotification, the alert text is not checked.
     */
    private fun handleCustomerMessage(notification: CustomerMessage, suppressClick: Boolean) {
        if (notification.conversationId != conversationId) {
            view?.showNotification(InAppNotification.CustomerMessage(notification, suppressClick))
            inAppNotificationRepository.setNotificationDisplayed(InAppNotificationRepository.NotificationTypeDisplayed.Default)
        }
    }

    /**
     * During a video call, only customer messages, contact messages and auto-end notices are
     * shown, all with their click suppressed; every other type, including local notifications, is
     * dropped.
     */
    private fun handleNotificationWhenInVideoCall(notification: HeroNotification) {
        if (notification is CustomerMessage) {
            handleCustomerMessage(notification, true)
        } else if (notification is BlackBookCustomerMessage || notification is AutoEndEndingSoon || notification is AutoEndEnded) {
            showInAppNotification(notification, true)
        }
    }

    /**
     * Local notifications pass when a chat is active or the section is one of the allowed ones.
     */
    private fun allowLocalNotification() = activeChatsStream.hasActiveChat() || allowed.contains(section)

    /**
     * Only these four local kinds are handled; any other local notification passes the display
     * check but shows nothing.
     */
    private fun handleLocalNotification(notification: LocalNotification) {
        Timber.v("handle local notification ${notification.type} to section $section")
        if (notification is VideoCallLocalNotification) {
            handleVideoCallLocalNotification(notification)
        } else if (notification is AssociateEventLocalNotification) {
            handleAssociateEventLocalNotification(notification)
        } else if (notification is IncomingTransferRequestLocalNotification) {
            handleIncomingTransferRequestLocalNotification(notification)
        } else if (notification is TransferRequestEndedLocalNotification) {
            handleTransferRequestEndedLocalNotification(notification)
        }
    }

    /**
     * An event whose id matches the current event is ignored, so the same event is never shown
     * twice. A new event becomes current before the allow check, so a disallowed event still
     * blocks later repeats of itself; it becomes the current notification only when allowed.
     */
    private fun handleAssociateEventLocalNotification(notification: AssociateEventLocalNotification) {
        val currentEvent = inAppNotificationRepository.currentEvent
        val newEvent = notification.event
        if (newEvent.id == currentEvent?.id) {
            Timber.v("do  not show local notificaiton")
            return
        } else {
            // update current event
            inAppNotificationRepository.currentEvent = notification.event
        }

        val allowed = allowLocalNotification()
        Timber.v("check if notification is allowed: $allowed")
        if (allowed) {
            Timber.v("allowed - local notification")
            inAppNotificationRepository.currentNotification = notification
            // process event type
            val type = notification.event.type

            // Event types other than these three still become the current notification, but
            // nothing is shown for them.
            if (type is AssociateEvent.Type.ConversationRequest) {
                handleIncomingChat(notification.event)
            } else if (type is AssociateEvent.Type.ConversationMissed) {
                handleMissedConversation(notification.event, type.maxMissed)
            } else if (type is AssociateEvent.Type.ConversationAlreadyAccepted) {
                handleAlreadyAccepted(notification.event, type.associateName, type.associateUrl)
            }
        }
    }

    private fun handleIncomingChat(event: AssociateEvent) {
        // Unlike the missed and transfer paths, this does not record a displayed type in the
        // repository.
        view?.showNotification(InAppNotification.IncomingConversation(event))
    }

    private fun handleAlreadyAccepted(event: AssociateEvent, associateName: String, associateUrl: String?) {
        view?.showNotification(InAppNotification.ConversationAlreadyAccepted(event, associateName, associateUrl))
        // Once the view has been told, the event is marked as read in the background.
        readAssociateEvent(event)
    }

    private fun handleMissedConversation(event: AssociateEvent, maxMissed: Boolean) {
        if (maxMissed) {
            // When the missed limit is reached, the user is fetched again on IO before the notice
            // is shown; the notice is shown whether the fetch succeeds or fails.
            val disposable = Single.fromCallable { userRepository.fetchUser() }
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .subscribe({ showConversationMissed(event) }, { showConversationMissed(event) })

            addToDisposables(disposable)
        } else {
            showConversationMissed(event)
        }
        // The read request starts right away and does not wait for the user fetch above, so it may
        // finish before the notice appears.
        readAssociateEvent(event)
    }

    private fun showConversationMissed(event: AssociateEvent) {
        view?.showNotification(InAppNotification.ConversationMissed(event))
        inAppNotificationRepository.setNotificationDisplayed(InAppNotificationRepository.NotificationTypeDisplayed.Local)
    }

    /**
     * Marks the event read through the use case injected under the same name; failures are only
     * logged.
     */
    private fun readAssociateEvent(event: AssociateEvent) {
        val disposable = readAssociateEvent
                .execute(event)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({}, { Timber.e(it) })

        addToDisposables(disposable)
    }

    /**
     * Shows a fixed transfer-ended notice and makes this notification current when local
     * notifications are allowed.
     */
    private fun handleTransferRequestEndedLocalNotification(notification: LocalNotification) {
        if (allowLocalNotification()) {
            inAppNotificationRepository.currentNotification = notification
            view?.showNotification(InAppNotification.TransferRequestEnded)
            inAppNotificationRepository.setNotificationDisplayed(InAppNotificationRepository.NotificationTypeDisplayed.Local)
        }
    }

    private fun handleIncomingTransferRequestLocalNotification(notification: IncomingTransferRequestLocalNotification) {
        if (allowLocalNotification()) {
            // This becomes the current notification before the creator lookup. If the lookup
            // fails, nothing is shown and it is cleared again if it is still current.
            inAppNotificationRepository.currentNotification = notification
            val disposable = Single.fromCallable {
                // A blocking lookup of the request's creator, run on the IO scheduler; the user it
                // returns is shown alongside the request.
                heroApi.user(notification.request.creator)
            }
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .subscribe({ user ->
                        view?.showNotification(InAppNotification.IncomingTransferRequest(notification.request, user))
                        inAppNotificationRepository.setNotificationDisplayed(InAppNotificationRepository.NotificationTypeDisplayed.Local)
                    }, {
                        Timber.e(it)
                        // The check is by identity, so a newer notification that became current
                        // during the lookup is not cleared.
                        if (inAppNotificationRepository.currentNotification === notification) {
                            inAppNotificationRepository.currentNotification = null
                        }
                    })

            addToDisposables(disposable)
        }
    }

    private fun handleVideoCallLocalNotification(notification: VideoCallLocalNotification) {
        Timber.v("handle video call local notification")
        // a started call is not shown again while a started call notification is current
        val existingNotification = inAppNotificationRepository.currentNotification as? VideoCallLocalNotification
        // Null when nothing is current or the current notification is not a video call.
        val currentStatus = existingNotification?.videoCall?.videoCallStatus
        val newStatus = notification.videoCall.videoCallStatus

        // For example, a second STARTED update for a call while a STARTED call notice is current
        // is dropped. A STARTED update after an ENDED one goes through, because ENDED updates do
        // not replace the current notification.
        if (currentStatus == VideoCallStatus.STARTED && newStatus == VideoCallStatus.STARTED) {
            Timber.v("video call local notification suppressed")
            return
        }

        when (notification.videoCall.videoCallStatus) {
            VideoCallStatus.STARTED -> {
                showVideoCallNotification(notification)
            }
            // These statuses close the incoming call view but leave currentNotification unchanged.
            VideoCallStatus.DECLINED,
            VideoCallStatus.MISSED,
            VideoCallStatus.ENDED,
            VideoCallStatus.FAILED,
            VideoCallStatus.DISCONNECTED,
            VideoCallStatus.ACCEPTED,
            VideoCallStatus.UNDEFINED -> {
                // dismiss video call incoming view
                Timber.v("dismiss video call local notification with status ${notification.videoCall.videoCallStatus}")
                view?.dismissNotificationImmediately()
            }
            else -> {
                // do nothing
            }
        }
    }

    private fun showVideoCallNotification(notification: VideoCallLocalNotification) {
        Timber.v("show video call local notification")

        val videoCall = notification.videoCall
        // check if video call is expired
        val expired: Date? = videoCall.expiration
        val expirationSeconds = if (expired != null) {
            // Remaining time is truncated to whole seconds; for example, 1500 ms left gives 1 and
            // the call is shown, 900 ms gives 0, and a past expiration gives a negative value.
            val remainingMillis = expired.time - Date().time
            TimeUnit.MILLISECONDS.toSeconds(remainingMillis)
        } else {
            // With no expiration, the call is shown with 30 seconds.
            30L
        }

        // An expired call, or one with under a second left, is not shown and not made current.
        if (expirationSeconds < 1) {
            return
        }
        // The call becomes current only after the expiry check, so a video call that has expired
        // does not block later notifications.
        inAppNotificationRepository.currentNotification = notification

        val conversation: Conversation? = notification.conversation

        view?.showNotification(InAppNotification.IncomingVideoCall(videoCall, conversation, videoCall.shopperName, expirationSeconds))
        inAppNotificationRepository.setNotificationDisplayed(InAppNotificationRepository.NotificationTypeDisplayed.Local)
    }

    /**
     * Reports the call for this conversation as "declined" in the background; errors are only
     * logged, and neither the view nor the current notification is changed here.
     */
    fun declineVideoCall(conversationId: String) {
        val disposable = liveStreamStatusUseCase.execute(LiveStreamStatusUseCase.Params(conversationId, "declined"))
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    Timber.v("call declined successfully")
                }, { Timber.e(it) })

        addToDisposables(disposable)
    }

    /**
     * Implemented by the screen that renders the notifications; dismissNotificationImmediately is
     * used when a video call ends without being started.
     */
    interface View : BaseView {
        fun showNotification(notification: InAppNotification)
        fun dismissNotificationImmediately()
    }
}

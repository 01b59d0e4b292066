/*
 * Acts as the presenter for a base activity. On each resume it checks authentication off the main
 * thread. If the user is authenticated, it subscribes to associate events, incoming transfer
 * requests and video calls, and routes each one to a view method or an in-app notification. Stream
 * work runs on the IO scheduler and results arrive on the UI scheduler. Those subscriptions end on
 * pause, so every resume re-checks authentication and subscribes again; a stream error is logged,
 * recorded to Crashlytics and answered by a fresh subscription. App minimising and permission
 * answers go to tracking, which is flushed on destroy.
 */
package com.selvivo.hero.ui.library.base

import androidx.lifecycle.LifecycleOwner

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.associate.IncomingEventsStream
import com.selvivo.hero.domain.feature.chat.ActiveChatsStream
import com.selvivo.hero.domain.feature.device.AppStateProvider
import com.selvivo.hero.domain.interactor.associate.ReadAssociateEvent
import com.selvivo.hero.domain.interactor.transfer.TransferRequestChanges
import com.selvivo.hero.domain.repositories.InAppNotificationRepository
import com.selvivo.hero.domain.repositories.LiveChatRepository
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.domain.repositories.UserRepository
import com.selvivo.hero.domain.usecases.associate.Authenticator
import com.selvivo.hero.entities.app.AppState
import com.selvivo.hero.entities.associate.AssociateEvent
import com.selvivo.hero.entities.notifications.AssociateEventLocalNotification
import com.selvivo.hero.entities.notifications.IncomingTransferRequestLocalNotification
import com.selvivo.hero.entities.notifications.TransferRequestEndedLocalNotification
import com.selvivo.hero.entities.notifications.VideoCallLocalNotification
import com.selvivo.hero.entities.transfer.IncomingTransferRequest
import com.selvivo.hero.entities.transfer.TransferRequest
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

class BaseActivityPresenter @Inject constructor(
        @IO private val ioScheduler: Scheduler,
        @UI private val uiScheduler: Scheduler,
        private val authenticator: Authenticator,
        private val readAssociateEvent: ReadAssociateEvent,
        private val trackingRepository: TrackingRepository,
        private val inAppNotificationRepository: InAppNotificationRepository,
        private val incomingEventsStream: IncomingEventsStream,
        private val appStateProvider: AppStateProvider,
        private val liveChatRepository: LiveChatRepository,
        private val activeChatsStream: ActiveChatsStream,
        private val transferRequestChanges: TransferRequestChanges,
        private val userRepository: UserRepository
) : BasePresenter<BaseActivityPresenter.View>() {

    /**
     * Set to true when the generic error dialog is shown. While it is true, onGenericError pushes
     * nothing into the error subject.
     */
    var dialogShown: Boolean = false
    /**
     * Set only by setDeepLink with the "transfer" route. handleIncomingTransferRequest clears it
     * after it shows one ended screen.
     */
    private var fromTransferDeepLink: Boolean = false
    /**
     * Subscription to the single transfer request currently being watched. Each new call to
     * startListeningToTransferRequestChanges replaces it.
     */
    private var transferRoomDisposable: Disposable? = null
    /**
     * Only the fact that a value is emitted matters; the Boolean itself is ignored. Subscribers
     * are added on each resume and throttled there.
     */
    private var genericErrorSubject: PublishSubject<Boolean> = PublishSubject.create()

    override fun subscribe(view: View) {
        super.subscribe(view)
        // startWith makes the first emission the state at subscription time. distinctUntilChanged
        // means repeated equal states count once. Example: Foreground, Background, Background,
        // Foreground, Background tracks a minimise twice.
        disposeOnDestroy(
                appStateProvider
                        .stateChanges()
                        .startWith(appStateProvider.currentState())
                        .distinctUntilChanged()
                        .subscribe({

                            if (it == AppState.Background) {
                                trackingRepository.trackAppMinimised()
                            }
                        }))
    }

    override fun onLifecycleResume() {
        super.onLifecycleResume()

        //Deal with associate events after they have been authenticated
        disposeOnPause(Single.fromCallable { authenticator.isAuthenticated() }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    if (it) {
                        Timber.i("Authenticated - ready to listen for Associate Events")
                        onAuthenticated()
                    }
                }, { Timber.e(it) }))

        //Show dialog when there is a generic error handled by the client
        disposeOnPause(genericErrorSubject.throttleFirst(2, TimeUnit.SECONDS)
                .subscribe({
                    dialogShown = true
                    view?.showDialog()
                }))


    }

    override fun onLifecycleDestroy() {
        // Flushing happens before the base class's destroy handling, so queued tracking is sent
        // first.
        trackingRepository.flush()
        super.onLifecycleDestroy()
    }

    private fun onAuthenticated() {
        startListeningToAssociateEvents()
        startListeningToIncomingTransferRequests()
        startListeningToVideoCalls()
    }

    /**
     * Public, so it can also be started from outside the authentication path. On error it calls
     * itself, and the new subscription is registered for disposal on pause like the first. Each
     * emitted pair becomes the two arguments of a VideoCallLocalNotification.
     */
    fun startListeningToVideoCalls() {
        disposeOnPause(activeChatsStream
                .videoCallEvents()
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    inAppNotificationRepository
                            .newNotification(VideoCallLocalNotification(it.first, it.second))
                }, {
                    Timber.e(it)
                    FirebaseCrashlytics.getInstance().recordException(it)
                    startListeningToVideoCalls()
                }))
    }


    private fun startListeningToIncomingTransferRequests() {
        disposeOnPause(incomingEventsStream
                .transferRequests()
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    handleIncomingTransferRequest(it)
                }, {
                    Timber.e(it)
                    FirebaseCrashlytics.getInstance().recordException(it)
                    startListeningToIncomingTransferRequests()
                }))
    }

    /**
     * There are three cases. A request with a payload is shown, with the active-chat state read at
     * arrival time. A request with no payload, not from the socket, while the deep-link flag is
     * set shows the ended screen once and clears the flag. Anything else is ignored.
     */
    private fun handleIncomingTransferRequest(it: IncomingTransferRequest) {
        val hasActiveChat = activeChatsStream.hasActiveChat()
        val transferRequest = it.transferRequest
        if (transferRequest != null) {
            view?.showIncomingTransferRequest(transferRequest, hasActiveChat)
        } else if (!it.fromSocket && fromTransferDeepLink) {
            fromTransferDeepLink = false
            view?.showTransferRequestEnded(hasActiveChat)
        }
    }

    /**
     * Disposing the previous subscription first keeps at most one request watched. The map step
     * fetches the user on the IO thread for every change, so the outcome check can compare IDs.
     * Outcomes other than Accepted, Cancelled and Expired keep the subscription alive.
     */
    fun startListeningToTransferRequestChanges(request: TransferRequest) {
        transferRoomDisposable?.dispose()
        transferRoomDisposable = transferRequestChanges
                .execute(request)
                .map { it to userRepository.fetchUser()}
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    val hasActiveChat = activeChatsStream.hasActiveChat()
                    val transferRequest = it.first
                    val user = it.second
                    when (transferRequest.outcome) {
                        TransferRequest.Outcome.Accepted -> {
                            // When a different user accepted, this user is told the request has
                            // ended. When this user accepted, nothing is shown, but watching still
                            // stops.
                            if (transferRequest.acceptedUserId != user.id) {
                                view?.showTransferRequestEnded(hasActiveChat)
                            }
                            transferRoomDisposable?.dispose()
                        }
                        TransferRequest.Outcome.Cancelled, TransferRequest.Outcome.Expired -> {
                            view?.showTransferRequestEnded(hasActiveChat)
                            transferRoomDisposable?.dispose()
                        }
                        else -> {
                            //do nothing
                        }
                    }
                }, { Timber.e(it) })
        // Registered for destroy rather than pause, so this watch outlives pause and resume cycles
        // until an outcome or destroy ends it.
        transferRoomDisposable?.let { disposeOnDestroy(it) }
    }


    /**
     * Called again from its own error handler, which replaces a failed stream with a new
     * subscription tied to pause.
     */
    private fun startListeningToAssociateEvents() {
        Timber.i("Listening to Associate Events")
        disposeOnPause(incomingEventsStream
                .associateEvents()
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ associateEvent ->
                    val hasActiveChat = activeChatsStream.hasActiveChat()
                    Timber.i("Associate Event: ${associateEvent.type}")
                    when (val eventType = associateEvent.type) {
                        is AssociateEvent.Type.ConversationAccepted -> view?.setConversationAcceptedUpdate(associateEvent)
                        is AssociateEvent.Type.ConversationMissed -> {
                            // If the repository links this missed event to the conversation
                            // already recorded as missed, the event is marked read silently
                            // instead of opening a screen.
                            if (liveChatRepository.isMissedChatFromConversation(associateEvent.conversation.id)) {
                                readEventAndIgnore(associateEvent)
                            } else {
                                view?.showAssociateEventScreen(associateEvent, hasActiveChat)
                            }
                        }
                        is AssociateEvent.Type.ConversationAlreadyAccepted,
                        is AssociateEvent.Type.ConversationRequest,
                        is AssociateEvent.Type.ConversationJoinRequestCompleted,
                        is AssociateEvent.Type.ConversationJoinRequestFailed -> {

                            //Clear any missed chat details from live chat repository
                            liveChatRepository.clearMissedChatId()

                            //Show associate event screen
                            view?.showAssociateEventScreen(associateEvent, hasActiveChat)
                        }
                        is AssociateEvent.Type.ConversationDeclined -> {
                            // A decline reaches the view only when maxDecline is set; other
                            // declines are dropped.
                            if (eventType.maxDecline) {
                                view?.showConversationDeclined(associateEvent, hasActiveChat)
                            }
                        }
                        is AssociateEvent.Type.ConversationEnded -> view?.showConversationEnded(associateEvent)
                        is AssociateEvent.Type.ConversationAutoEnded -> {
                            // The flag is set before the view is told, so the view can read it
                            // while handling the event.
                            liveChatRepository.isChatAutoEnded = true
                            view?.showConversationAutoEnded(associateEvent)
                        }
                    }
                }, {
                    Timber.i("Associate Events error")
                    Timber.e(it)
                    FirebaseCrashlytics.getInstance().recordException(it)
                    // re-subscribe
                    startListeningToAssociateEvents()
                }))
    }

    private fun readEventAndIgnore(event: AssociateEvent) {
        // Tied to destroy, not pause, so marking the event read can finish even if the activity
        // pauses first.
        disposeOnDestroy(readAssociateEvent.execute(event)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    Timber.i("Read event with type ${event.type}")
                }, { Timber.e(it) })
        )
    }

    fun onGenericError() {
        // Once the dialog has been shown, later errors are dropped here before they reach the
        // throttle.
        if (!dialogShown) {
            genericErrorSubject.onNext(true)
        }
    }

    fun showIncomingChatLocalNotification(event: AssociateEvent) {
        inAppNotificationRepository.newNotification(AssociateEventLocalNotification(event))
    }

    fun showTransferRequestLocalNotification(request: TransferRequest) {
        inAppNotificationRepository.newNotification(IncomingTransferRequestLocalNotification(request))
    }

    fun showTransferRequestEndedLocalNotification() {
        inAppNotificationRepository.newNotification(TransferRequestEndedLocalNotification())
    }

    /**
     * Routes other than "transfer" leave the flag as it is; they do not clear it.
     */
    fun setDeepLink(route: String) {
        if (route == "transfer") {
            fromTransferDeepLink = true
        }
    }

    fun trackPushNotificationInteract(notificationType: String) {
        trackingRepository.trackPushNotificationInteract(notificationType)
    }

    fun requestReadStoragePermissionResult(permissionGranted: Boolean) {
        trackInteractPermission("File System Read", permissionGranted)
    }

    fun requestWriteStoragePermissionResult(permissionGranted: Boolean)
            = trackInteractPermission("File System Write", permissionGranted)

    fun requestAudioPermissionResult(permissionGranted: Boolean) {
        trackInteractPermission("Microphone", permissionGranted)
    }

    fun requestCameraPermissionResult(permissionGranted: Boolean) {
        trackInteractPermission("Camera/Video", permissionGranted)
    }

    /**
     * Maps the answer to the label "Allow All" or "Dont Allow" and sends it together with the
     * current conversation object ID from the live chat repository.
     */
    private fun trackInteractPermission(permissionType: String, permissionGranted: Boolean) {
        trackingRepository.trackInteractPermissionMessage(
                if (permissionGranted) "Allow All" else "Dont Allow",
                permissionType,
                liveChatRepository.getConversationObjectId()
        )
    }

    /**
     * The view must be a LifecycleOwner; it receives every screen and dialog request that the
     * presenter makes.
     */
    interface View : BaseView, LifecycleOwner {
        fun showAssociateEventScreen(event: AssociateEvent, hasActiveChat: Boolean)
        fun setConversationAcceptedUpdate(event: AssociateEvent)
        fun showConversationJoinCompleted(event: AssociateEvent)
        fun showConversationJoinFailed(event: AssociateEvent)
        fun showConversationEnded(event: AssociateEvent)
        fun showConversationDeclined(event: AssociateEvent, hasActiveChat: Boolean)
        fun showConversationAutoEnded(event: AssociateEvent)
        fun showTransferRequestEnded(hasActiveChat: Boolean)
        fun showIncomingTransferRequest(transferRequest: TransferRequest, hasActiveChat: Boolean)
        fun showDialog()

    }
}

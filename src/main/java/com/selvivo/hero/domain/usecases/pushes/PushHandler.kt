/*
 * Routes each incoming push notification by its concrete type after recording its receipt in
 * tracking. Most branches ask taskInfoProvider.isInBackground(). In the background the push
 * becomes a device notification. In the foreground it updates app state, such as store state or
 * incoming event checks, and posts an in-app notification. Some types only change repository state
 * whatever the app state, and shift-over is saved asynchronously on the IO scheduler.
 */
package com.selvivo.hero.domain.usecases.pushes

import com.selvivo.hero.domain.feature.app.TaskInfoProvider
import com.selvivo.hero.domain.feature.associate.IncomingEventsStream
import com.selvivo.hero.domain.feature.device.NotificationCreator
import com.selvivo.hero.domain.feature.device.VibrationController
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.domain.repositories.AvailabilityRepository
import com.selvivo.hero.domain.repositories.ContactsRepository
import com.selvivo.hero.domain.repositories.InAppNotificationRepository
import com.selvivo.hero.domain.repositories.StoriesRepository
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.domain.repositories.UserRepository
import com.selvivo.hero.entities.associate.StoreState
import com.selvivo.hero.entities.contacts.ContactState
import com.selvivo.hero.entities.notifications.AssociateTransferRequest
import com.selvivo.hero.entities.notifications.AutoEndEnded
import com.selvivo.hero.entities.notifications.AutoEndEndingSoon
import com.selvivo.hero.entities.notifications.BlackBookAdded
import com.selvivo.hero.entities.notifications.BlackBookCustomerMessage
import com.selvivo.hero.entities.notifications.BlackBookQuotaLimitReached
import com.selvivo.hero.entities.notifications.BlackBookQuotaWarning
import com.selvivo.hero.entities.notifications.BlackBookSale
import com.selvivo.hero.entities.notifications.BlackBookSpamWarning
import com.selvivo.hero.entities.notifications.CustomerMessage
import com.selvivo.hero.entities.notifications.HeroNotification
import com.selvivo.hero.entities.notifications.JoinedTeam
import com.selvivo.hero.entities.notifications.MilestoneFiveStarFirst
import com.selvivo.hero.entities.notifications.MiscellaneousNotification
import com.selvivo.hero.entities.notifications.MissedTakenOffline
import com.selvivo.hero.entities.notifications.NewConversation
import com.selvivo.hero.entities.notifications.NewStory
import com.selvivo.hero.entities.notifications.RestartedConversation
import com.selvivo.hero.entities.notifications.Sale
import com.selvivo.hero.entities.notifications.ShiftOver
import com.selvivo.hero.entities.notifications.StoreClosing
import com.selvivo.hero.entities.notifications.StoreOpening
import com.selvivo.hero.entities.notifications.Unavailable30Days
import com.selvivo.hero.entities.notifications.UserDeactivated
import com.selvivo.hero.entities.notifications.VideoCallIncoming
import com.selvivo.hero.entities.notifications.VideoCallMissed
import com.selvivo.hero.entities.notifications.VideoCallRequested
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class PushHandler @Inject constructor(
    private val storiesRepository: StoriesRepository,
    private val userRepository: UserRepository,
    private val taskInfoProvider: TaskInfoProvider,
    private val notificationCreator: NotificationCreator,
    private val vibrationController: VibrationController,
    private val contactsRepository: ContactsRepository,
    private val availabilityRepository: AvailabilityRepository,
    private val inAppNotificationRepository: InAppNotificationRepository,
    private val incomingEventsStream: IncomingEventsStream,
    private val trackingRepository: TrackingRepository,
    private val heroLogger: HeroLogger
) {

    /**
     * Branches are tested top to bottom and the first match wins; NewStory and ShiftOver are
     * matched by equality rather than by type check.
     */
    fun handlePush(heroNotification: HeroNotification) {
        // Every push is tracked before routing, including types that fall through to the else
        // branch.
        trackingRepository.trackPushNotificationReceived(heroNotification.type)
        when {
            heroNotification is VideoCallIncoming -> handleIncomingVideoCall(heroNotification)
            // A new story only flushes the stories cache; nothing is shown in either app state.
            heroNotification == NewStory -> storiesRepository.flushCache()
            heroNotification == ShiftOver -> handleShiftOver()
            // The three quota and spam types turn into contact warning states and never show a
            // notification, in foreground or background.
            heroNotification is BlackBookQuotaWarning -> contactsRepository.newWarning(createLimitWarningState(heroNotification))
            heroNotification is BlackBookQuotaLimitReached -> contactsRepository.newWarning(ContactState.LimitReached(heroNotification.dailyQuota))
            heroNotification is BlackBookSpamWarning -> contactsRepository.newWarning(ContactState.SpamWarning)
            heroNotification is StoreClosing -> handleStoreClosing(heroNotification)
            heroNotification is StoreOpening -> handleStoreOpening(heroNotification)
            // Deactivation is only passed to the availability repository; no notification is shown
            // here.
            heroNotification is UserDeactivated -> availabilityRepository.onUserDeactivated()
            heroNotification is CustomerMessage -> handleChatMessagePush(heroNotification)
            // AutoEndEnded and VideoCallMissed appear only as device notifications; in the
            // foreground they are dropped.
            heroNotification is AutoEndEnded -> showPushNotificationOnly(heroNotification)
            heroNotification is VideoCallMissed -> showPushNotificationOnly(heroNotification)
            // This group gets the plain split: device notification in the background, in-app
            // notification in the foreground.
            heroNotification is VideoCallRequested
                    || heroNotification is JoinedTeam
                    || heroNotification is AutoEndEndingSoon
                    || heroNotification is Sale
                    || heroNotification is BlackBookSale
                    || heroNotification is BlackBookCustomerMessage
                    || heroNotification is BlackBookAdded
                    || heroNotification is MilestoneFiveStarFirst
                    || heroNotification is Unavailable30Days
                    || heroNotification is MissedTakenOffline
                    || heroNotification is MiscellaneousNotification -> showNotificationPushAndInApp(heroNotification)
            heroNotification is NewConversation
                    || heroNotification is RestartedConversation -> handleNewOrRestartedConversationPush(heroNotification)
            heroNotification is AssociateTransferRequest -> handleTransferRequest(heroNotification)
            else -> {
                // Unrecognised types are logged and still shown through the same split as the
                // group above, so a new type reaches the user without a new branch.
                heroLogger.v("Unhandled push received type = ${heroNotification.type}")
                showNotificationPushAndInApp(heroNotification)
            }
        }
    }

    /**
     * In the foreground this handler does nothing with an incoming call.
     */
    private fun handleIncomingVideoCall(heroNotification: VideoCallIncoming) {
        if (taskInfoProvider.isInBackground())
            notificationCreator.showDeviceNotification(heroNotification)
    }

    /**
     * Store state is only set to Open in the foreground; in the background only the device
     * notification is shown and store state is left as it was.
     */
    private fun handleStoreOpening(heroNotification: HeroNotification) {
        if (taskInfoProvider.isInBackground()) {
            notificationCreator.showDeviceNotification(heroNotification)
        } else {
            availabilityRepository.newStoreState(StoreState.Open)
            inAppNotificationRepository.newNotification(heroNotification)
        }
    }

    /**
     * Mirrors store opening: Closed is only recorded in the foreground.
     */
    private fun handleStoreClosing(heroNotification: HeroNotification) {
        if (taskInfoProvider.isInBackground()) {
            notificationCreator.showDeviceNotification(heroNotification)
        } else {
            availabilityRepository.newStoreState(StoreState.Closed)
            inAppNotificationRepository.newNotification(heroNotification)
        }
    }

    /**
     * The quota fields pass through unchanged, remaining first: remainingQuota 3 and usedQuota 7
     * give LimitWarning(3, 7).
     */
    private fun createLimitWarningState(heroNotification: BlackBookQuotaWarning) =
        ContactState.LimitWarning(heroNotification.remainingQuota, heroNotification.usedQuota)

    /**
     * Customer messages are the only type here that vibrate, and only in the background, right
     * before the notification is shown.
     */
    private fun handleChatMessagePush(notification: CustomerMessage) = when {
        taskInfoProvider.isInBackground() -> {
            vibrationController.vibrate()
            notificationCreator.showCustomerMessage(notification)
        }
        else -> inAppNotificationRepository.newNotification(notification)
    }

    /**
     * In the foreground no device notification is raised, only the in-app one.
     */
    private fun showNotificationPushAndInApp(heroNotification: HeroNotification) {
        if (taskInfoProvider.isInBackground()) {
            notificationCreator.showDeviceNotification(heroNotification)
        } else {
            inAppNotificationRepository.newNotification(heroNotification)
        }
    }

    private fun handleNewOrRestartedConversationPush(heroNotification: HeroNotification) {
        if (taskInfoProvider.isInBackground()) {
            notificationCreator.showDeviceNotification(heroNotification)
        } else {
            heroLogger.v("SocketApi Incoming event from push: check for unread associate event")
            // In the foreground the event stream is asked to look for an unread associate event
            // before the in-app notification is posted.
            incomingEventsStream.checkForAssociateEvent()
            inAppNotificationRepository.newNotification(heroNotification)
        }
    }

    private fun handleTransferRequest(heroNotification: HeroNotification) {
        if (taskInfoProvider.isInBackground()) {
            notificationCreator.showDeviceNotification(heroNotification)
        } else {
            heroLogger.v("SocketApi Incoming event from push: check for unread associate event")
            // Same shape as the conversation handler, but the event stream checks for a transfer
            // request instead.
            incomingEventsStream.checkForTransferRequest()
            inAppNotificationRepository.newNotification(heroNotification)
        }
    }

    /**
     * In the foreground this push is dropped without any in-app notification.
     */
    private fun showPushNotificationOnly(heroNotification: HeroNotification) {
        if (taskInfoProvider.isInBackground()) {
            notificationCreator.showDeviceNotification(heroNotification)
        }
    }

    private fun handleShiftOver() {
        // handlePush returns before setShiftOver finishes; success and failure are only logged and
        // the user sees nothing.
        Single.fromCallable { userRepository.setShiftOver() }
            .subscribeOn(Schedulers.io())
            .subscribe({ heroLogger.d("Set shift over") }, { heroLogger.e(it) })
    }

}

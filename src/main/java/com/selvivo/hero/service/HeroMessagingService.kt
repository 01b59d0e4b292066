/*
 * Receives Firebase Cloud Messaging callbacks on a Hilt-injected service. A new token goes to
 * PushManager, and a received message is parsed from its data map into a HeroNotification and
 * passed to PushHandler. The parse branches on the payload's "type" entry: NewStory and ShiftOver
 * come back as those values themselves. Any other type is looked up in TYPES and built by Gson
 * from a JsonObject of every payload entry. A type that matches nothing yields null and is only
 * logged.
 */
package com.selvivo.hero.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.selvivo.hero.domain.usecases.pushes.PushHandler
import com.selvivo.hero.domain.usecases.pushes.PushManager
import com.selvivo.hero.entities.notifications.AssociateTransferRequest
import com.selvivo.hero.entities.notifications.AutoEndEnded
import com.selvivo.hero.entities.notifications.AutoEndEndingSoon
import com.selvivo.hero.entities.notifications.BlackBookAdded
import com.selvivo.hero.entities.notifications.BlackBookCustomerMessage
import com.selvivo.hero.entities.notifications.BlackBookQuotaLimitReached
import com.selvivo.hero.entities.notifications.BlackBookQuotaWarning
import com.selvivo.hero.entities.notifications.BlackBookSale
import com.selvivo.hero.entities.notifications.BlackBookSpamWarning
import com.selvivo.hero.entities.notifications.CatchupSale
import com.selvivo.hero.entities.notifications.CustomerMessage
import com.selvivo.hero.entities.notifications.HeroNotification
import com.selvivo.hero.entities.notifications.JoinedTeam
import com.selvivo.hero.entities.notifications.MilestoneFiveStarFirst
import com.selvivo.hero.entities.notifications.MissedTakenOffline
import com.selvivo.hero.entities.notifications.NewConversation
import com.selvivo.hero.entities.notifications.NewStory
import com.selvivo.hero.entities.notifications.ReminderNotification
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
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

/**
 * Firebase Cloud Messaging: a new device token goes to the installation, and each push is read
 * into its [HeroNotification] by its `type` and handed to [PushHandler].
 */
@AndroidEntryPoint(FirebaseMessagingService::class)
class HeroMessagingService : Hilt_HeroMessagingService() {

    // region - Injections

    @Inject
    lateinit var pushHandler: PushHandler

    /**
     * Used only for device tokens. Message handling goes through pushHandler instead.
     */
    @Inject
    lateinit var pushManager: PushManager

    /**
     * Used only to build a typed notification from the JsonObject rebuilt from the push data.
     */
    @Inject
    lateinit var gson: Gson

    // endregion

    // region - FirebaseMessagingService

    override fun onNewToken(token: String) {
        // Firebase calls this when the device token changes, and the token is handed on here
        // without any checks.
        pushManager.refreshToken(token)
    }

    /**
     * Only message.data is read, so a push that carries no data entries has no type and ends in
     * the warning below.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        val notification = parse(message.data)
        // An unknown or missing type stops here with a warning, and nothing reaches PushHandler.
        if (notification == null) {
            Timber.w("Unhandled push type %s", message.data["type"])
            return
        }
        // Called directly on the thread Firebase delivers the message on, which is not the main
        // thread.
        pushHandler.handlePush(notification)
    }

    // endregion

    // region - Parsing

    private fun parse(data: Map<String, String>): HeroNotification? = when (val type = data["type"]) {
        // These two are matched before TYPES and come back without a Gson parse, so any other
        // fields in their payload are ignored.
        NewStory.type -> NewStory
        ShiftOver.type -> ShiftOver
        else -> TYPES[type]?.let { type ->
            // Push values are strings; Gson reads numbers and booleans from strings too.
            val json = JsonObject()
            // Every entry, including "type", becomes a string property, so the notification's
            // fields are filled by matching payload keys.
            data.forEach { (key, value) -> json.addProperty(key, value) }
            // Gson ignores keys that have no matching field. A field with no key is left as Gson
            // sets it, not by a Kotlin default value.
            gson.fromJson(json, type)
        }
    }

    // endregion

    private companion object {
        /**
         * Maps each payload type string to the class Gson builds. If two entries share a TYPE key,
         * mapOf keeps the later one without any error.
         */
        val TYPES: Map<String, Class<out HeroNotification>> = mapOf(
            AssociateTransferRequest.TYPE to AssociateTransferRequest::class.java,
            AutoEndEnded.TYPE to AutoEndEnded::class.java,
            AutoEndEndingSoon.TYPE to AutoEndEndingSoon::class.java,
            BlackBookAdded.TYPE to BlackBookAdded::class.java,
            BlackBookCustomerMessage.TYPE to BlackBookCustomerMessage::class.java,
            BlackBookQuotaLimitReached.TYPE to BlackBookQuotaLimitReached::class.java,
            BlackBookQuotaWarning.TYPE to BlackBookQuotaWarning::class.java,
            BlackBookSale.TYPE to BlackBookSale::class.java,
            BlackBookSpamWarning.TYPE to BlackBookSpamWarning::class.java,
            CatchupSale.TYPE to CatchupSale::class.java,
            CustomerMessage.TYPE to CustomerMessage::class.java,
            JoinedTeam.TYPE to JoinedTeam::class.java,
            MilestoneFiveStarFirst.TYPE to MilestoneFiveStarFirst::class.java,
            MissedTakenOffline.TYPE to MissedTakenOffline::class.java,
            NewConversation.TYPE to NewConversation::class.java,
            ReminderNotification.TYPE to ReminderNotification::class.java,
            RestartedConversation.TYPE to RestartedConversation::class.java,
            Sale.TYPE to Sale::class.java,
            StoreClosing.TYPE to StoreClosing::class.java,
            StoreOpening.TYPE to StoreOpening::class.java,
            Unavailable30Days.TYPE to Unavailable30Days::class.java,
            UserDeactivated.TYPE to UserDeactivated::class.java,
            VideoCallIncoming.TYPE to VideoCallIncoming::class.java,
            VideoCallMissed.TYPE to VideoCallMissed::class.java,
            VideoCallRequested.TYPE to VideoCallRequested::class.java,
        )
    }
}

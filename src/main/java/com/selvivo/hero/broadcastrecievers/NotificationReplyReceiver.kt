/*
 * getIntent packs the chat ids and the title into an explicit broadcast to this receiver.
 * onReceive reads the typed text through RemoteInput, along with the Twilio id. It stops quietly
 * when either is missing or when no session token is held. The send and the new notification then
 * run together on the injected IO scheduler, while goAsync keeps the broadcast open.
 */
package com.selvivo.hero.broadcastrecievers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.RemoteInput
import com.selvivo.hero.R
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.feature.device.NotificationCreator
import com.selvivo.hero.domain.feature.twilio.TwilioManager
import com.selvivo.hero.domain.usecases.associate.AssociateStateFetcher
import com.selvivo.hero.entities.notifications.CustomerMessage
import com.selvivo.hero.entities.notifications.NotificationItem
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Completable
import io.reactivex.Scheduler
import javax.inject.Inject
import timber.log.Timber

/**
 * The inline reply of a customer-message notification: the typed text is sent to the chat's Twilio
 * conversation, then the notification is posted again with the reply in it, as the associate's own.
 */
@AndroidEntryPoint(BroadcastReceiver::class)
class NotificationReplyReceiver : Hilt_NotificationReplyReceiver() {

    // region - Injections

    @Inject
    lateinit var notificationCreator: NotificationCreator

    @Inject
    lateinit var associateStateFetcher: AssociateStateFetcher

    @Inject
    lateinit var twilioManager: TwilioManager

    @Inject
    @IO
    lateinit var ioScheduler: Scheduler

    // endregion

    // region - BroadcastReceiver

    override fun onReceive(context: Context, intent: Intent) {
        // This must come first, because the Hilt base class injects the fields used below.
        super.onReceive(context, intent)
        val reply = RemoteInput.getResultsFromIntent(intent)?.getCharSequence(KEY_TEXT_REPLY)?.toString() ?: return
        val twilioConversationId = intent.getStringExtra(EXTRA_TWILIO_CONVERSATION_ID) ?: return
        // A signed-out associate has no chat to reply to.
        if (associateStateFetcher.doesNotHaveSessionToken()) return

        // goAsync holds the broadcast open past onReceive, and doFinally calls finish on success
        // and on error alike; errors are only logged.
        val pendingResult = goAsync()
        Completable.fromCallable {
            // Connects only when not already connected, before the conversation is looked up.
            if (!twilioManager.isConnected()) twilioManager.connect()
            twilioManager.getConversation(twilioConversationId).sendBackgroundMessage(reply)
            val conversationId = intent.getStringExtra(EXTRA_CONVERSATION_ID)
            val title = intent.getStringExtra(EXTRA_TITLE) ?: context.getString(R.string.app_name)
            // The notification id is the hash of the conversation id, or of CustomerMessage.TYPE
            // when none was given, so every reply without a conversation id shares one id.
            notificationCreator.showReply(
                NotificationItem.Reply(title, reply, (conversationId ?: CustomerMessage.TYPE).hashCode(), conversationId, twilioConversationId)
            )
        }.subscribeOn(ioScheduler)
            .doFinally { pendingResult.finish() }
            .subscribe({}, { Timber.e(it, "Unable to send the notification reply") })
    }

    // endregion

    companion object {
        /** The RemoteInput result key of the reply action. */
        const val KEY_TEXT_REPLY = "key_text_reply"
        const val EXTRA_CONVERSATION_ID = "conversation_id"
        const val EXTRA_TWILIO_CONVERSATION_ID = "twilio_conversation_id"
        const val EXTRA_TITLE = "title"

        /**
         * conversationId and title may be null; onReceive then uses CustomerMessage.TYPE for the
         * id and the app name for the title.
         */
        fun getIntent(context: Context, conversationId: String?, twilioConversationId: String, title: String?): Intent =
            Intent(context, NotificationReplyReceiver::class.java)
                .putExtra(EXTRA_CONVERSATION_ID, conversationId)
                .putExtra(EXTRA_TWILIO_CONVERSATION_ID, twilioConversationId)
                .putExtra(EXTRA_TITLE, title)
    }
}

package com.selvivo.hero.ui.notifications

import android.app.Notification
import android.app.NotificationManager
import android.app.RemoteInput
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.selvivo.hero.Screen
import com.selvivo.hero.broadcastrecievers.NotificationReplyReceiver
import com.selvivo.hero.entities.notifications.HeroNotificationChannel
import com.selvivo.hero.service.HeroMessagingService
import com.selvivo.hero.stubs.backend.StubBackend
import com.selvivo.hero.ui.chats.chat.ChatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J50 and J51: alice signs in and leaves the app; Emma writes in their chat and Firebase Cloud Messaging (the host)
 * hands the app the push the backend sends for it.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationJobsTest {

    private val backend = StubBackend()

    @Before
    fun boot() {
        backend.start(8181)
        Screen.boot()
    }

    @After
    fun stopBackend() = backend.shutdown()

    /** J50: the customer-message push is posted on its channel; a tap opens the chat through the launcher. */
    @Test
    fun aCustomerMessageInTheBackgroundIsPostedAndItsTapOpensTheChat() {
        val posted = customerMessagePosted("Is it in blue too?")
        assertEquals(HeroNotificationChannel.CUSTOMER_MESSAGE.id, posted.channelId)
        assertEquals("Is it in blue too?", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        val chat = Screen.reach<ChatActivity>(Screen.start(shadowOf(posted.contentIntent).savedIntent))
        assertEquals(CONVERSATION, chat.intent.getStringExtra("conversation_id"))
    }

    /** J51: the reply typed in the notification is sent to the chat, and the notification shows it. */
    @Test
    fun aReplyFromTheNotificationReachesTheChat() {
        val reply = customerMessagePosted("Is it in blue too?").actions.single()
        val typed = Intent()
        RemoteInput.addResultsToIntent(reply.remoteInputs, typed, Bundle().apply {
            putCharSequence(NotificationReplyReceiver.KEY_TEXT_REPLY, "Yes, blue is in stock")
        })
        reply.actionIntent.send(RuntimeEnvironment.getApplication(), 0, typed)

        val sent = Screen.waitFor { backend.chats.messages(TWILIO_SID).lastOrNull()?.takeIf { it.author == ALICE } }
        assertEquals("Yes, blue is in stock", sent.body)
        Screen.waitFor { posted()?.takeIf { it.extras.getCharSequence(Notification.EXTRA_TEXT) == "Yes, blue is in stock" } }
    }

    /** Signs alice in, leaves the app, and delivers the push the backend sends when Emma writes [text]. */
    private fun customerMessagePosted(text: String): Notification {
        Screen.signIn("alice@selvivo.test")
        Screen.leave()
        backend.shopperSends(CONVERSATION, text)
        val payload = mapOf(
            "type" to "customer-message", "alert" to text, "title" to "Emma",
            "conversationId" to CONVERSATION, "twilioConversationId" to TWILIO_SID
        )
        val messaging = Robolectric.buildService(HeroMessagingService::class.java).create().get()
        messaging.onMessageReceived(RemoteMessage.Builder("hero@fcm.googleapis.com").setData(payload).build())
        return Screen.waitFor { posted() }
    }

    private fun posted(): Notification? =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
            .allNotifications.singleOrNull()

    private companion object {
        const val ALICE = "u1"
        const val CONVERSATION = "conv1"
        const val TWILIO_SID = "CH00000000000000000000000000000001"
    }
}

package com.selvivo.hero.ui.notifications

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.RemoteInput
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.selvivo.hero.R
import com.selvivo.hero.Screen
import com.selvivo.hero.broadcastrecievers.NotificationReplyReceiver
import com.selvivo.hero.entities.notifications.HeroNotificationChannel
import com.selvivo.hero.entities.notifications.NewConversation
import com.selvivo.hero.service.HeroMessagingService
import com.selvivo.hero.stubs.backend.StubBackend
import com.selvivo.hero.ui.associate.AssociateEventActivity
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
import org.robolectric.shadows.ShadowMediaPlayer
import java.util.concurrent.Executors

/**
 * J50 and J51: alice signs in; Firebase Cloud Messaging (the host) hands the app a new token, or the push the backend
 * sends when Emma writes in their chat, a shopper asks for a chat, alice's shift ends or her store closes (with the app
 * in the background or open); the backend's hooks play the other side.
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
    fun stopBackend() {
        backend.shutdown()
        Screen.settle()
    }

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

    /** J50: alice's sign-in registers the device's FCM token with her push channel; a renewed token reaches it too. */
    @Test
    fun theDevicesTokenAndItsRenewalReachTheBackendsInstallation() {
        fcmKeeps("fcm-token-1")
        Screen.signIn("alice@selvivo.test")
        val id = Screen.waitFor { installationId() }
        val installation = Screen.waitFor { backend.row("installations", id) }
        assertEquals("fcm-token-1", installation.get("deviceToken").asString)
        assertEquals("H$ALICE", installation.getAsJsonArray("channels").single().asString)
        assertEquals(ALICE, installation.get("\$user").asString)

        // FCM renews the token and hands the new one to the service on one of its own threads
        fcmKeeps("fcm-token-2")
        val service = messaging()
        Executors.newSingleThreadExecutor().submit { service.onNewToken("fcm-token-2") }
        Screen.waitFor { backend.row("installations", id)?.takeIf { it.get("deviceToken").asString == "fcm-token-2" } }
    }

    /** J50: while alice is on Home her shift ends (unavailable at the backend and on the button), then her store closes. */
    @Test
    fun pushesWhileOnHomeChangeTheAssociatesState() {
        backend.setStoreHours("st1", "00:00", "23:59")
        val main = Screen.signIn("alice@selvivo.test")
        shows(main, "Available")

        deliver("type" to "shift-over")
        Screen.waitFor { backend.row("users", ALICE)!!.get("available").asBoolean.takeIf { !it } }
        shows(main, "Unavailable")

        backend.setStoreHours("st1", "00:00", "00:00")
        deliver("type" to "store-closing", "alert" to "Your store closes now")
        shows(main, "Your store closes now")
        shows(main, "Store closed")
    }

    /** J50: with a chat open, a shopper's chat request shows as a banner over Home; its tap opens the request. */
    @Test
    fun aChatRequestWhileTheAppIsOpenShowsABannerThatOpensIt() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val main = Screen.signIn("alice@selvivo.test")
        backend.chatRequest(ALICE, "Liam")
        Screen.reach<AssociateEventActivity>(tapBanner(main, main.getString(R.string.associate_event_incoming_chat_title)))
    }

    /** J50: on Home, Emma's message shows as a banner whose tap opens her chat. */
    @Test
    fun aMessageWhileTheAppIsOpenShowsABannerThatOpensItsChat() {
        val main = Screen.signIn("alice@selvivo.test")
        backend.shopperSends(CONVERSATION, "Is it in blue too?")
        deliver(*customerMessage("Is it in blue too?"))
        val chat = Screen.reach<ChatActivity>(tapBanner(main, "Is it in blue too?"))
        assertEquals(CONVERSATION, chat.intent.getStringExtra("conversation_id"))
    }

    /** J50: a shopper's chat request pushed while alice is away is posted; its tap opens the request, not a chat. */
    @Test
    fun aChatRequestInTheBackgroundIsPostedAndItsTapOpensTheRequest() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        Screen.signIn("alice@selvivo.test")
        Screen.leave()
        val request = backend.chatRequest(ALICE, "Liam")
        deliver("type" to NewConversation.TYPE, "alert" to "Liam would like to chat", "conversationId" to request)
        val posted = Screen.waitFor { posted() }
        Screen.reach<AssociateEventActivity>(Screen.start(shadowOf(posted.contentIntent).savedIntent))
    }

    /** Signs alice in, leaves the app, and delivers the push the backend sends when Emma writes [text]. */
    private fun customerMessagePosted(text: String): Notification {
        Screen.signIn("alice@selvivo.test")
        Screen.leave()
        backend.shopperSends(CONVERSATION, text)
        deliver(*customerMessage(text))
        return Screen.waitFor { posted() }
    }

    private fun customerMessage(text: String) = arrayOf(
        "type" to "customer-message", "alert" to text, "title" to "Emma",
        "conversationId" to CONVERSATION, "twilioConversationId" to TWILIO_SID
    )

    /** FCM (the host) delivers the push with [data] to the app's messaging service. */
    private fun deliver(vararg data: Pair<String, String>) =
        messaging().onMessageReceived(RemoteMessage.Builder("hero@fcm.googleapis.com").setData(mapOf(*data)).build())

    private fun messaging() = Robolectric.buildService(HeroMessagingService::class.java).create().get()

    /**
     * FCM's part: the device's token is kept in FirebaseMessaging's token store (held in a static, which outlives a
     * test, so it is written through that store), where FirebaseMessaging.getToken reads it for this app's version.
     */
    private fun fcmKeeps(token: String) {
        val app = RuntimeEnvironment.getApplication()
        val store = FirebaseMessaging::class.java.getDeclaredMethod("getStore", Context::class.java)
            .apply { isAccessible = true }.invoke(null, app)
        @Suppress("DEPRECATION") val version = app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString()
        store.javaClass.getDeclaredMethod("saveToken", String::class.java, String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(store, "", FirebaseApp.getInstance().options.gcmSenderId, token, version)
    }

    private fun installationId(): String? = RuntimeEnvironment.getApplication()
        .getSharedPreferences("installation_prefs", Context.MODE_PRIVATE).getString("installation_id", null)

    /** Waits for the banner showing [text] over [activity] and taps it; gives the screen on top. */
    private fun tapBanner(activity: Activity, text: String): Activity {
        shows(activity, text)
        return Screen.clickNode(activity, text)
    }

    private fun shows(activity: Activity, text: String) {
        runCatching { Screen.waitFor { Screen.texts(activity).takeIf { text in it } } }
            .getOrElse { error("missing '$text' on\n${Screen.dump(activity)}") }
    }

    private fun notifications() =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications

    private fun posted(): Notification? = notifications().singleOrNull()


    private companion object {
        const val ALICE = "u1"
        const val CONVERSATION = "conv1"
        const val TWILIO_SID = "CH00000000000000000000000000000001"
    }
}

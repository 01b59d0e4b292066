package com.selvivo.hero.ui.notifications

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.RemoteInput
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.selvivo.hero.R
import com.selvivo.hero.Screen
import com.selvivo.hero.broadcastrecievers.NotificationReplyReceiver
import com.selvivo.hero.domain.repositories.UxEventsRepository
import com.selvivo.hero.entities.conversations.videocall.VideoCallType
import com.selvivo.hero.entities.notifications.AssociateTransferRequest
import com.selvivo.hero.entities.notifications.BlackBookQuotaWarning
import com.selvivo.hero.entities.notifications.BlackBookSpamWarning
import com.selvivo.hero.entities.notifications.HeroNotificationChannel
import com.selvivo.hero.entities.notifications.NewConversation
import com.selvivo.hero.entities.notifications.NewStory
import com.selvivo.hero.entities.notifications.Sale
import com.selvivo.hero.entities.notifications.StoreOpening
import com.selvivo.hero.entities.notifications.VideoCallIncoming
import com.selvivo.hero.entities.notifications.VideoCallMissed
import com.selvivo.hero.injected
import com.selvivo.hero.service.HeroMessagingService
import com.selvivo.hero.stubs.backend.StubBackend
import com.selvivo.hero.ui.associate.AssociateEventActivity
import com.selvivo.hero.ui.chats.archive.ArchivedChatActivity
import com.selvivo.hero.ui.chats.archive.ArchivedChatsActivity
import com.selvivo.hero.ui.chats.chat.ChatActivity
import com.selvivo.hero.ui.chats.videocall.VideoCallActivity
import com.selvivo.hero.ui.home.MainActivity
import com.selvivo.hero.ui.inappnotification.InAppNotificationDialog
import com.selvivo.hero.ui.transfer.IncomingTransferRequestActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
 * sends when Emma writes in their chat or calls, a shopper asks for a chat, ben asks alice to take over his, a sale is
 * made, alice's shift ends or her store opens or closes (with the app in the background or open); the backend's hooks
 * play the other side.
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

    /** J51: the reply typed in the notification is sent to the chat, and the notification shows it as alice's own. */
    @Test
    fun aReplyFromTheNotificationReachesTheChat() {
        val reply = customerMessagePosted("Is it in blue too?").actions.single()
        Thread.sleep(1100)    // alice answers a moment later: the notification history keeps the time to the second
        val typed = Intent()
        RemoteInput.addResultsToIntent(reply.remoteInputs, typed, Bundle().apply {
            putCharSequence(NotificationReplyReceiver.KEY_TEXT_REPLY, "Yes, blue is in stock")
        })
        reply.actionIntent.send(RuntimeEnvironment.getApplication(), 0, typed)

        val sent = Screen.waitFor { backend.chats.messages(TWILIO_SID).lastOrNull()?.takeIf { it.author == "alice" } }
        assertEquals("Yes, blue is in stock", sent.body)
        val reposted = Screen.waitFor { posted()?.takeIf { it.extras.getCharSequence(Notification.EXTRA_TEXT) == "You: Yes, blue is in stock" } }
        assertEquals(listOf("Is it in blue too?", "You: Yes, blue is in stock"), reposted.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)!!.map { it.toString() })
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

    /** J50: a banner left alone closes by itself after a few seconds. */
    @Test
    fun aBannerLeftAloneClosesByItself() {
        val main = Screen.signIn("alice@selvivo.test") as FragmentActivity
        backend.shopperSends(CONVERSATION, "Is it in blue too?")
        deliver(*customerMessage("Is it in blue too?"))
        shows(main, "Is it in blue too?")
        Screen.waitFor(10) { true.takeIf { main.supportFragmentManager.findFragmentByTag(InAppNotificationDialog.TAG) == null } }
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

    /**
     * J50: with alice away, a new story and the contacts' quota and spam warnings only change state: nothing is posted.
     * Ben's transfer request, Emma's video call, then its miss, alice's store opening and a sale in Sophie's archived
     * chat are each posted on the default channel; a tap opens, through the launcher's routing, what it is about.
     */
    @Test
    fun theOtherPushesInTheBackgroundArePostedAndTheirTapsOpenTheirScreens() {
        Screen.signIn("alice@selvivo.test")
        // first, so that the test ends with the app open (the process's lifecycle outlives a test, as the next one's socket would see)
        Screen.leave()
        deliver("type" to NewStory.type)
        deliver("type" to BlackBookQuotaWarning.TYPE, "alert" to "5 messages left today", "remainingQuota" to "5", "usedQuota" to "45")
        deliver("type" to BlackBookSpamWarning.TYPE, "alert" to "Your messages look repeated")
        assertTrue(notifications().isEmpty())

        archiveTutorialSeen()
        backend.requestTransfer(BEN, backend.startChat(BEN, "Liam"), "Could you take Liam?", ALICE)
        val transfer = tapped(MainActivity::class.java, "type" to AssociateTransferRequest.TYPE, "alert" to "Ben wants to transfer a chat to you")
        assertEquals("transfer", transfer.intent.getStringExtra("deep_link"))
        backend.shopperStartsVideoCall(CONVERSATION)
        val call = tapped(MainActivity::class.java, "type" to VideoCallIncoming.TYPE, "alert" to "Emma is calling you", "conversationId" to CONVERSATION)
        assertEquals("video_call_incoming", call.intent.getStringExtra("deep_link"))
        val missed = tapped(ChatActivity::class.java, "type" to VideoCallMissed.TYPE, "alert" to "You missed Emma's call", "conversationId" to CONVERSATION)
        assertEquals(CONVERSATION, missed.intent.getStringExtra("conversation_id"))
        val opening = tapped(MainActivity::class.java, "type" to StoreOpening.TYPE, "alert" to "Your store opens now")
        assertNull(opening.intent.getStringExtra("deep_link"))
        val sale = sale()
        val sold = tapped(ArchivedChatActivity::class.java, "type" to Sale.TYPE, "alert" to "Sophie bought for £45.00", "conversationId" to "conv6", "lastSaleId" to sale)
        assertEquals(sale, sold.intent.getStringExtra("last_sale_id"))
        Screen.waitFor { Screen.follow(sold, 1); Screen.opened().firstOrNull { it is ArchivedChatsActivity } }    // the archive's sales beneath it
    }

    /**
     * J50: on Home, alice busy with Emma's chat, ben's transfer request, Emma's video call and a sale in Sophie's
     * archived chat each show a banner on the screen then on top (Home again after the request and the call); its tap opens the
     * request, the incoming call and the sale's archived chat.
     */
    @Test
    fun transferCallAndSaleBannersWhileTheAppIsOpenOpenTheirScreens() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val main = Screen.signIn("alice@selvivo.test")
        Screen.waitFor { backend.joinedRooms().takeIf { "transfer-request/associate/$ALICE" in it && "conversation/$CONVERSATION/live-stream" in it } }
        backend.requestTransfer(BEN, backend.startChat(BEN, "Liam"), "Could you take Liam?", ALICE)
        val request = Screen.reach<IncomingTransferRequestActivity>(tapBanner(main, main.getString(R.string.transfer_banner_title)))
        shows(request, "\"Could you take Liam?\" - Ben")
        Screen.back(request)    // the request shows no banners: back on Home

        backend.shopperStartsVideoCall(CONVERSATION)
        // the associate allows the camera and microphone when the call screen asks; the device has a back and a front camera
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        Screen.cameras()
        val call = Screen.reach<VideoCallActivity>(tapBanner(main, main.getString(R.string.incoming_video_call_banner_title)))
        assertEquals(VideoCallType.INCOMING.type, call.intent.getIntExtra("key_call_type", -1))

        Screen.back(call)    // the call ends: back on Home
        Screen.waitFor { call.isFinishing.takeIf { it } }
        archiveTutorialSeen()
        val sale = sale()
        deliver("type" to Sale.TYPE, "alert" to "Sophie bought for £45.00", "conversationId" to "conv6", "lastSaleId" to sale)
        tapBanner(main, "Sophie bought for £45.00")
        val chat = Screen.waitFor { Screen.started(ArchivedChatActivity::class.java) }
        assertEquals(sale, chat.intent.getStringExtra("last_sale_id"))
        Screen.waitFor { Screen.texts(chat).takeIf { texts -> texts.any { it.endsWith("I'll think about the scarf") } } }
        Screen.waitFor { Screen.follow(chat, 1); Screen.opened().firstOrNull { it is ArchivedChatsActivity } }    // the archive's sales beneath it
    }

    /**
     * Leaves the app and delivers the push with [data]; checks it is posted on the default channel with its alert, then
     * taps it as the system does (taken away, its intent sent) and gives the screen of [opens] the app opens.
     */
    private fun <T : Activity> tapped(opens: Class<T>, vararg data: Pair<String, String>): T {
        Screen.leave()
        deliver(*data)
        val posted = Screen.waitFor { posted() }
        assertEquals(HeroNotificationChannel.DEFAULT.id, posted.channelId)
        assertEquals(data.toMap()["alert"], posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val before = Screen.opened().size
        RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java).cancelAll()
        posted.contentIntent.send()
        var top = Screen.opened().last()
        return Screen.waitFor { top = Screen.follow(top, 1); Screen.opened().drop(before).filterIsInstance(opens).lastOrNull() }
    }

    /** A sale recorded in Sophie's archived chat; gives the sale's id, which the backend's sale push names. */
    private fun sale(): String {
        backend.recordSale("conv6", "£45.00")
        return backend.row("conversations", "conv6")!!.getAsJsonObject("\$archive").get("lastSaleObjectId").asString
    }

    /** alice has seen the archive's first-visit tutorial before (it would otherwise open over the archive). */
    private fun archiveTutorialSeen() = injected<UxEventsRepository>("uxEventsRepositoryProvider").incrementArchiveModal()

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
        const val BEN = "u2"
    }
}

package com.selvivo.hero.ui.chats

import android.app.Activity
import com.selvivo.hero.R
import com.selvivo.hero.Screen
import com.selvivo.hero.stubs.backend.StubBackend
import com.selvivo.hero.ui.associate.AssociateEventActivity
import com.selvivo.hero.ui.chats.chat.ChatActivity
import com.selvivo.hero.ui.splash.SplashActivity
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * J15: a shopper asks for a chat (the stand-in backend's chatRequest hook) while ben, signed in with no chat open, is on
 * the home screen; the request screen opens on the socket's event. (alice has a chat open: hers come as in-app
 * notifications instead.)
 */
@RunWith(RobolectricTestRunner::class)
class IncomingChatTest {

    private lateinit var backend: StubBackend
    private lateinit var conversation: String

    @After
    fun stopBackend() {
        backend.shutdown()
        Screen.settle()
    }

    @Test
    fun acceptingARequestClaimsTheChatAndOpensItWithTheShoppersFirstMessage() {
        val request = requestScreen(StubBackend(), "Is anyone there?")
        val accepted = Screen.clickText(request, request.getString(R.string.word_accept))
        val chat = Screen.waitFor { Screen.follow(accepted, 1).takeIf { it is ChatActivity } }
        assertEquals(1, backend.associateEvents(BEN, "conversation-accepted").size)
        Screen.waitFor { Screen.texts(chat).takeIf { "[messageText] Is anyone there?" in it } }
    }

    @Test
    fun declineReachesTheBackendOnce() {
        val rotated = requestScreen(StubBackend())
        Screen.click(rotated, "decline")
        // rotated, the screen comes back without the sheet, whose choice it no longer hears
        val request = Screen.recreate(rotated)
        assertTrue(Screen.texts(request).none { it.contains(request.getString(R.string.decline_bottom_sheet_decline_only)) })
        Screen.click(request, "decline")
        Screen.clickText(request, request.getString(R.string.decline_bottom_sheet_decline_only))
        Screen.waitFor { Screen.texts(request).takeIf { request.getString(R.string.associate_event_you_declined) in it } }
        Screen.follow(request, 1)
        val declined = backend.associateEvents(BEN, "conversation-declined")
        assertEquals(1, declined.size)
        assertEquals(false, declined[0].getAsJsonObject("data").get("goUnavailable").asBoolean)
    }

    @Test
    fun declineAndGoUnavailableMakesTheAssociateUnavailable() {
        val request = requestScreen(StubBackend())
        Screen.click(request, "decline")
        Screen.clickText(request, request.getString(R.string.decline_bottom_sheet_decline_and_go_unavailable))
        Screen.waitFor { Screen.texts(request).takeIf { request.getString(R.string.associate_event_you_declined) in it } }
        assertEquals(true, backend.associateEvents(BEN, "conversation-declined").single().getAsJsonObject("data").get("goUnavailable").asBoolean)
        assertEquals(false, backend.user(BEN_EMAIL)!!.get("available").asBoolean)
    }

    /** A colleague claims the chat first: the request screen says who has it. */
    @Test
    fun aRequestAColleagueClaimedFirstShowsWhoHasIt() {
        val request = requestScreen(StubBackend())
        // chloe's app: signed in, it claims the chat
        val http = OkHttpClient()
        fun call(path: String, body: String, token: String? = null) = http.newCall(Request.Builder().url("http://127.0.0.1:8181$path")
            .apply { token?.let { header("Authorization", "Bearer $it") } }.post(body.toRequestBody("application/json".toMediaType())).build())
            .execute().use { it.body!!.string() }
        val token = JsonParser.parseString(call("/auth/login", """{"email":"chloe@selvivo.test","password":"hero1234"}""")).asJsonObject.get("token").asString
        call("/conversations/$conversation/claim", "{}", token)
        Screen.waitFor { Screen.texts(request).takeIf { request.getString(R.string.associate_event_claimed_by_name, "Chloe") in it } }
    }

    @Test
    fun anUnansweredRequestShowsAsMissed() {
        val request = requestScreen(StubBackend(StubBackend.defaultSeed().replace("\"requestTimer\": 30", "\"requestTimer\": 3")))
        Screen.waitFor { Screen.texts(request).takeIf { request.getString(R.string.associate_event_missed) in it } }
    }

    /** alice is in Emma's chat (conv1): Liam's request comes as an in-app banner over it, whose tap opens the request. */
    @Test
    fun aRequestWhileInAChatShowsABannerThatOpensIt() {
        backend = StubBackend().start(8181)
        Screen.boot()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        Screen.signIn("alice@selvivo.test")
        val chat = Screen.reach<ChatActivity>(Screen.start(SplashActivity.getIntentToChat(RuntimeEnvironment.getApplication(), "conv1")))
        Screen.waitFor { Screen.texts(chat).takeIf { "[messageText] Thanks!" in it } }

        backend.chatRequest("u1", "Liam")
        val banner = chat.getString(R.string.associate_event_incoming_chat_title)
        Screen.waitFor { Screen.texts(chat).takeIf { banner in it } }
        Screen.reach<AssociateEventActivity>(Screen.clickNode(chat, banner))
    }

    /** Signs ben in, has the shopper Liam ask him for a chat and gives the screen that opens. */
    private fun requestScreen(backend: StubBackend, firstMessage: String? = null): Activity {
        this.backend = backend.start(8181)
        Screen.boot()
        // the device plays the request's sounds (Robolectric's player knows no media unless told)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val main = Screen.signIn(BEN_EMAIL)
        conversation = backend.chatRequest(BEN, "Liam", firstMessage)
        return Screen.waitFor { Screen.follow(main, 1).takeIf { it is AssociateEventActivity } }
    }

    private companion object {
        const val BEN = "u2"
        const val BEN_EMAIL = "ben@selvivo.test"
    }
}

package com.selvivo.hero.ui.chats

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.selvivo.hero.R
import com.selvivo.hero.Screen
import com.selvivo.hero.stubs.backend.StubBackend
import com.selvivo.hero.ui.chats.chat.ChatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J16 and J17: alice signs in, opens the Chats tab (her live chat with Emma, seeded with one unread message) and the
 * chat itself; Emma, the shopper, writes through the stand-in backend's hooks.
 */
@RunWith(RobolectricTestRunner::class)
class LiveChatTest {

    private val backend = StubBackend()

    @Before
    fun signIn() {
        backend.start(8181)
        Screen.boot()
    }

    @After
    fun stopBackend() = backend.shutdown()

    @Test
    fun chatsTabShowsTheActiveChatWithItsUnreadCountAsTheShopperWrites() {
        val main = chatsTab()
        assertEquals("1", row(main, "alertBadge"))
        assertEquals("Thanks!", row(main, "messagePreview"))

        backend.shopperSends(CONVERSATION, "Is it in stock?")
        Screen.waitFor { row(main, "alertBadge").takeIf { it == "2" } }
        assertEquals("Is it in stock?", row(main, "messagePreview"))
        assertTrue(openChat(main) is ChatActivity)
    }

    @Test
    fun chatShowsTheHistorySendsTextAndShowsWhatTheShopperWrites() {
        val chat = openChat(chatsTab())
        Screen.waitFor { Screen.texts(chat).takeIf { "[messageText] Thanks!" in it } }
        assertTrue(Screen.texts(chat).containsAll(listOf("Emma", "[messageText] Hi, do you have the linen blazer in size M?")))
        // showing Emma's message marks it read at the backend
        Screen.waitFor { backend.chats.unreadCount(TWILIO_SID, ALICE).takeIf { it == 0 } }

        Screen.type(chat, "inputText", "Yes, we have it in M")
        Screen.click(chat, "send")
        val sent = Screen.waitFor { backend.chats.messages(TWILIO_SID).lastOrNull()?.takeIf { it.author == ALICE } }
        assertEquals("Yes, we have it in M", sent.body)
        assertEquals("text", sent.attributes.get("type").asString)
        // the copy shown while sending gives way to the sent message when it comes back
        Screen.follow(chat, 1)
        assertEquals(1, Screen.texts(chat).count { it == "[messageText] Yes, we have it in M" })

        backend.shopperSends(CONVERSATION, "Great, I'll come by later")
        Screen.waitFor { Screen.texts(chat).takeIf { "[messageText] Great, I'll come by later" in it } }
    }

    /** Signs alice in from the launcher and taps the Chats tab; the first visit's explainer is closed with back. */
    private fun chatsTab(): Activity {
        val main = Screen.signIn(ALICE_EMAIL)
        val explainer = Screen.clickText(main, main.getString(R.string.tab_chats))
        (explainer as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        Screen.waitFor { row(main, "name").takeIf { it == "Emma" } }
        return main
    }

    private fun openChat(main: Activity) = Screen.tap(main, Screen.view<ViewGroup>(main, "chatList").getChildAt(0))

    /** What the first row of the chats list shows in its view [idName] ("" when hidden). */
    private fun row(main: Activity, idName: String): String {
        val row = Screen.view<ViewGroup>(main, "chatList").getChildAt(0) ?: return ""
        return row.findViewById<TextView>(main.resources.getIdentifier(idName, "id", main.packageName))
            ?.takeIf { it.isShown }?.text?.toString().orEmpty()
    }

    private companion object {
        const val ALICE = "u1"
        const val ALICE_EMAIL = "alice@selvivo.test"
        const val CONVERSATION = "conv1"
        const val TWILIO_SID = "CH00000000000000000000000000000001"
    }
}

package com.selvivo.hero.ui.chats

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonObject
import com.selvivo.hero.R
import com.selvivo.hero.Screen
import com.selvivo.hero.stubs.backend.ChatStore
import com.selvivo.hero.stubs.backend.StubBackend
import com.selvivo.hero.ui.chats.chat.ChatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.CopyOnWriteArrayList

/**
 * J16, J17, J22 and J23: alice signs in, opens the Chats tab (her live chat with Emma, seeded with one unread message) and the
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
    fun stopBackend() {
        backend.shutdown()
        Screen.settle()
    }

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
        // alice's message is drawn as hers: on the right, its delivery state under it
        Screen.waitFor { drawn(chat, "Yes, we have it in M").takeIf { it == listOf("right", chat.getString(R.string.chat_message_sent)) } }

        backend.shopperTyping(CONVERSATION, true)
        Screen.waitFor { Screen.texts(chat).takeIf { "Emma is typing…" in it } }
        backend.shopperSends(CONVERSATION, "Great, I'll come by later")
        Screen.waitFor { Screen.texts(chat).takeIf { "[messageText] Great, I'll come by later" in it } }
        assertEquals(listOf("left", ""), drawn(chat, "Great, I'll come by later"))    // Emma's: on the left, no state
        // an email alice sent without attachments has no data, and shows as well
        backend.chats.addMessage(TWILIO_SID, ALICE, "Our new arrivals", JsonObject().apply { addProperty("type", "email") })
        Screen.waitFor { Screen.texts(chat).takeIf { texts -> texts.any { "Our new arrivals" in it } } }
    }

    @Test
    fun chatSendsTypingFollowsTheShoppersNameAndKeepsTheDraft() {
        val typing = CopyOnWriteArrayList<String>()
        backend.chats.addListener(object : ChatStore.Listener {
            override fun onTyping(conversation: ChatStore.Conversation, identity: String, started: Boolean) {
                if (started) typing += identity
            }
        })
        val main = chatsTab()
        val chat = openChat(main)
        Screen.type(chat, "inputText", "Let me look")
        Screen.waitFor { typing.takeIf { ALICE in it } }

        backend.shopperSetsName(CONVERSATION, "Emily")
        Screen.waitFor { Screen.view<TextView>(chat, "headerTitle").text.toString().takeIf { it == "Emily" } }

        chat.onBackPressed()
        assertEquals("Let me look", Screen.view<TextView>(openChat(main), "inputText").text.toString())
    }

    @Test
    fun aReactionToTheShoppersMessageReachesTheBackendAndShowsOnItTillCleared() {
        val chat = openChat(chatsTab())
        val thanks = backend.chats.messages(TWILIO_SID).first { it.body == "Thanks!" }
        fun reaction() = backend.chats.message(TWILIO_SID, thanks.sid)!!.attributes.getAsJsonObject("data")?.getAsJsonObject("reaction")
        fun shown() = messageRow(chat, "Thanks!").findViewById<TextView>(R.id.reaction).takeIf { it.isShown }?.text?.toString()

        react(chat, "Thanks!", "👍")
        assertEquals("👍", Screen.waitFor { reaction() }.get("emoji").asString)
        Screen.waitFor { shown().takeIf { it == "👍" } }

        react(chat, "Thanks!", "👍")        // the chosen one again clears it
        Screen.waitFor { (reaction() == null).takeIf { it } }
        Screen.waitFor { (shown() == null).takeIf { it } }
    }

    @Test
    fun shopperProfileShowsTheShoppersLiveEventsAndItsBlockDoesWhatTheChatMenuDoes() {
        val chat = openChat(chatsTab())
        Screen.click(chat, "openEvents")
        Screen.waitFor { Screen.texts(chat).takeIf { it.any { text -> "blazer" in text } } }

        backend.shopperEvent(CONVERSATION, "search", JsonObject().apply { addProperty("value", "linen trousers") })
        Screen.waitFor { Screen.texts(chat).takeIf { it.any { text -> "linen trousers" in text } } }

        // as from the menu: the block prompt, then the shopper is blocked and the chat ends
        Screen.clickNode(chat, chat.getString(R.string.chat_block_action_block))
        val prompt = Screen.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } as androidx.appcompat.app.AlertDialog? }
        prompt.getButton(Dialog.BUTTON_POSITIVE).performClick()
        Screen.waitFor { backend.chats.isClosed(TWILIO_SID).takeIf { it } }
        // the end-of-chat card says so; its button closes the chat (the card is waited for: an explainer's "Got it" stays below)
        Screen.waitFor { ((chat as ChatActivity).supportFragmentManager.findFragmentByTag(EndOfChatDialog.TAG) as EndOfChatDialog?)?.dialog?.takeIf { it.isShowing } }
        Screen.clickText(chat, chat.getString(R.string.word_got_it))
        assertTrue(chat.isFinishing)
    }

    /** Taps the message showing [text] (it opens its add-reaction button), then that button and [emoji] in the card. */
    private fun react(chat: Activity, text: String, emoji: String) {
        Screen.tap(chat, messageRow(chat, text).findViewById(R.id.messageText))
        Screen.tap(chat, Screen.waitFor { messageRow(chat, text).findViewById<View>(R.id.addReaction).takeIf { it.isShown } })
        Screen.clickText(chat, emoji)
    }

    /** The chat's row whose bubble shows [text]. */
    private fun messageRow(chat: Activity, text: String): View = Screen.waitFor {
        val list = Screen.view<ViewGroup>(chat, "conversationsView")
        (0 until list.childCount).map(list::getChildAt).firstOrNull { it.findViewById<TextView>(R.id.messageText)?.text?.toString() == text }
    }

    /** How [text]'s bubble is drawn: the side of the row it sits on ("right" for alice's own) and the delivery state under it. */
    private fun drawn(chat: Activity, text: String): List<String> = messageRow(chat, text).let { row ->
        val bubble = row.findViewById<View>(R.id.messageText)
        listOf(if (bubble.left + bubble.right > row.width) "right" else "left", row.findViewById<TextView>(R.id.status).takeIf { it.isShown }?.text?.toString().orEmpty())
    }

    /** Signs alice in from the launcher and taps the Chats tab; the first visit's explainer is closed with back. */
    private fun chatsTab(): Activity {
        val main = Screen.signIn(ALICE_EMAIL)
        val explainer = Screen.clickText(main, main.getString(R.string.tab_chats))
        Screen.back(explainer)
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
        const val ALICE = "alice"    // her Twilio identity: message author, participant
        const val ALICE_EMAIL = "alice@selvivo.test"
        const val CONVERSATION = "conv1"
        const val TWILIO_SID = "CH00000000000000000000000000000001"
    }
}

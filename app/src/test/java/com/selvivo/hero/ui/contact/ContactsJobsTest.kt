package com.selvivo.hero.ui.contact

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import com.selvivo.hero.R
import com.selvivo.hero.Screen
import com.selvivo.hero.service.HeroMessagingService
import com.selvivo.hero.stubs.backend.StubBackend
import com.selvivo.hero.ui.contact.awaymode.AwayModeActivity
import com.selvivo.hero.ui.contact.chat.ContactChatActivity
import com.selvivo.hero.ui.contact.chat.MessageTemplatesActivity
import com.selvivo.hero.ui.contact.hidden.HiddenContactsActivity
import com.selvivo.hero.ui.contact.list.sortfilter.FilterContactsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * J31–J36: alice signs in and opens the Contacts tab (Olivia by SMS, Noah by WhatsApp, Grace by email, seeded at the
 * stand-in backend); the Compose screens draw vectors, which need Robolectric's native graphics.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ContactsJobsTest {

    private val backend = StubBackend()

    @Before
    fun start() {
        backend.start(8181)
        Screen.boot()
    }

    @After
    fun stopBackend() = backend.shutdown()

    /**
     * J31, J42: the list comes from the backend, newest message first; a swiped contact is kept or hidden, and listed
     * again once unhidden; a filter applies.
     */
    @Test
    fun contactsListIsHiddenFromAndFilteredAtTheBackend() {
        val main = contactsTab()
        val names = listOf("Olivia Green", "Grace Lee", "Noah Taylor")
        assertEquals(names, Screen.texts(main).filter { it in names })

        // swiped away and kept: Noah stays, nothing changes at the backend
        Screen.swipeNode(main, "Noah Taylor")
        Screen.clickText(main, main.getString(R.string.hide_contact_keep))
        shows(main) { "Noah Taylor" in it }
        assertFalse(hidden("c2"))
        // swiped away and hidden: the backend holds him hidden and the list leaves him out
        Screen.swipeNode(main, "Noah Taylor")
        Screen.clickText(main, main.getString(R.string.hide_contact_confirm))
        until(main) { hidden("c2").takeIf { it } }
        shows(main) { "Noah Taylor" !in it }
        // unhidden from the hidden contacts (the list's View), he is listed again where he was
        val hiddenContacts = Screen.reach<HiddenContactsActivity>(Screen.clickNode(main, main.getString(R.string.word_view)))
        val rows = Screen.view<RecyclerView>(hiddenContacts, "contacts")
        val noah = until(hiddenContacts) { (0 until rows.childCount).map(rows::getChildAt).firstOrNull { it.findViewById<TextView>(R.id.name)?.text?.toString() == "Noah Taylor" } }
        Screen.swipe(hiddenContacts, rows, noah.top + noah.height / 2f, rows.width * 0.1f, rows.width * 0.9f)
        until(hiddenContacts) { hidden("c2").takeIf { !it } }
        Screen.back(hiddenContacts)
        Screen.returned(hiddenContacts, main)
        shows(main) { it.filter { n -> n in names } == names }

        // filter by contact type: SMS left out, so Olivia goes and Grace (email) stays
        val filter = Screen.reach<FilterContactsActivity>(Screen.clickNode(main, main.getString(R.string.word_filters)))
        until(filter) { own(filter).takeIf { main.getString(R.string.contact_type) in it } }    // the backend's tags and settings first
        Screen.clickNode(filter, main.getString(R.string.contact_type))
        Screen.clickNode(filter, main.getString(R.string.contact_sms))
        val show = until(filter) { own(filter).firstOrNull { Regex("Show \\d+ results").matches(it) } }
        Screen.clickNode(filter, show)
        Screen.returned(filter, main)
        shows(main) { "Grace Lee" in it && "Olivia Green" !in it }
    }

    /** J31: a message from Olivia shows her unread count on her row; with away mode on, the list's banner says so and opens it. */
    @Test
    fun unreadBadgeAndAwayModeBannerShowOnTheList() {
        backend.setAway(ALICE, true)
        val main = contactsTab()
        val banner = main.getString(R.string.blackbook_away_mode_on)
        shows(main) { banner in it }

        backend.shopperSends("conv3", "Is the blue one in a 10?")
        val unread = backend.chats.unreadCount(OLIVIA_SID, "alice")
        shows(main) { t -> t.indexOf("Is the blue one in a 10?").let { it >= 0 && t.getOrNull(it + 1) == "$unread" } }
        assertTrue(Screen.clickNode(main, banner) is AwayModeActivity)
    }

    /** J32: a contact added by phone exists at the backend and the list names it; the same number again is refused. */
    @Test
    fun addsAContactByPhoneAndRefusesOneThatExists() {
        val main = contactsTab()
        // left without adding: nothing is said to be added
        var form = addForm(main)
        Screen.back(form)
        Screen.returned(form, main)
        assertFalse(Screen.texts(main).any { it.endsWith("was added to your contacts") })

        form = fillForm(addForm(main))
        Screen.clickText(form, form.getString(R.string.word_ok))
        Screen.returned(form, main)
        assertTrue(Screen.texts(main).toString(), "Lucas Martin was added to your contacts" in Screen.texts(main))
        val added = backend.contactsOf("u1").single { it.get("firstName").asString == "Lucas" }
        assertTrue(added.get("\$phone").asString.endsWith("7700900789"))
        assertEquals("sms", added.get("deliveryChannelType").asString)

        form = fillForm(addForm(main))
        Screen.clickText(form, form.getString(R.string.word_ok))
        shows(form) { form.getString(R.string.add_contact_error_exists) in it }
        assertEquals(1, backend.contactsOf("u1").count { it.get("firstName").asString == "Lucas" })
    }

    /** J33: the search answers from the backend and the query is kept among the recent searches. */
    @Test
    fun searchFindsContactsAtTheBackendAndKeepsRecentSearches() {
        val main = contactsTab()
        var search = Screen.clickNode(main, main.getString(R.string.menu_search))
        Screen.typeNode(search, search.getString(R.string.product_filter_search), "gra", ime = true)
        until(search) { own(search).takeIf { "Grace Lee" in it } }
        assertFalse("Olivia Green" in own(search))

        Screen.back(search)
        search = Screen.clickNode(main, main.getString(R.string.menu_search))
        Screen.clickNode(search, "gra")
        until(search) { own(search).takeIf { "Grace Lee" in it } }
    }

    /** J34: Olivia's SMS chat shows its history and what alice sends reaches the backend's conversation. */
    @Test
    fun contactChatShowsTheHistoryAndSendsThroughTheBackend() {
        val chat = Screen.clickNode(contactsTab(), "Olivia Green")
        assertTrue(chat is ContactChatActivity)
        shows(chat) { "[messageText] Lovely, I'll come by on Saturday." in it }
        assertTrue("[messageText] Hi Olivia, the new spring dresses are in!" in Screen.texts(chat))

        Screen.type(chat, "inputText", "See you on Saturday!")
        Screen.click(chat, "send")
        val sent = until(chat) { backend.chats.messages(OLIVIA_SID).lastOrNull()?.takeIf { it.author == "alice" } }
        assertEquals("See you on Saturday!", sent.body)
        shows(chat) { "[messageText] See you on Saturday!" in it }
        // alice's message is drawn as hers, on the right; Olivia's on the left
        assertEquals(listOf("right", "left"), listOf(side(chat, "See you on Saturday!"), side(chat, "Lovely, I'll come by on Saturday.")))
    }

    /**
     * J34: in Olivia's chat the daily quota's warning, its limit and the spam warning pushed to alice are each shown;
     * Noah's WhatsApp chat waits for his opt-in, without a composer.
     */
    @Test
    fun contactChatShowsThePushedWarningsAndTheOptInWait() {
        val main = contactsTab()
        val chat = Screen.clickNode(main, "Olivia Green")
        shows(chat) { "[messageText] Lovely, I'll come by on Saturday." in it }
        deliver("type" to "black-book-quota-warning", "alert" to "Few messages left", "remainingQuota" to "5", "usedQuota" to "45")
        shows(chat) { chat.getString(R.string.contact_limit_warning_title, 5) in it }
        Screen.clickAny(chat, "positive")
        deliver("type" to "black-book-quota-limit-reached", "alert" to "Limit reached", "dailyQuota" to "50")
        shows(chat) { chat.getString(R.string.contact_limit_reached_message, 50) in it }
        // rotated, the screen comes back with the sheet and its limit
        val rotated = Screen.recreate(chat)
        shows(rotated) { chat.getString(R.string.contact_limit_reached_message, 50) in it }
        Screen.clickAny(rotated, "positive")
        deliver("type" to "black-book-spam-warning", "alert" to "Reported as spam")
        shows(rotated) { chat.getString(R.string.contact_spam_warning_title) in it }
        Screen.clickAny(rotated, "positive")
        Screen.back(rotated)

        // the backend's WhatsApp bridge awaits Noah's answer to the opt-in
        backend.chats.mergeAttributes(NOAH_SID, JsonObject().apply { addProperty("optInState", "whatsapp-waiting-for-response") })
        val noah = Screen.clickNode(main, "Noah Taylor")
        shows(noah) { noah.getString(R.string.contact_whatsapp_waiting_opt_in, "Noah") in it }
        assertFalse(noah.findViewById<View>(R.id.messageComposerContainer).isShown)
    }

    /** J35: once Noah's WhatsApp window has closed, a template from the backend is sent and shows in the chat. */
    @Test
    fun whatsAppTemplateIsSentThroughTheBackendAndShowsInTheChat() {
        // the backend's WhatsApp bridge marks the 24-hour window closed
        backend.chats.mergeAttributes(NOAH_SID, JsonObject().apply { addProperty("optInState", "whatsapp-inactive") })
        val chat = Screen.clickNode(contactsTab(), "Noah Taylor")
        val templates = Screen.click(chat, "selectMessageTemplate")
        assertTrue(templates is MessageTemplatesActivity)
        shows(templates) { "Reconnect" in it && "Back in stock" in it }
        assertFalse("Appointment reminder" in Screen.texts(templates))

        Screen.clickText(templates, "Reconnect")
        Screen.click(templates, "selectMessageTemplate")
        val sent = until(templates) { backend.chats.messages(NOAH_SID).lastOrNull()?.takeIf { it.author == "alice" } }
        assertEquals(RECONNECT, sent.body)
        assertTrue(templates.isFinishing)
        shows(chat) { "[messageText] $RECONNECT" in it }
    }

    /** J36: an email to Grace can't go empty, its draft outlives the screen, and it is sent into her conversation. */
    @Test
    fun emailIsSentToTheBackendWithItsDraftKept() {
        val chat = Screen.clickNode(contactsTab(), "Grace Lee")
        var composer = Screen.click(chat, "sendEmail")
        assertEquals("Hi Grace Lee,", Screen.view<TextView>(composer, "textInput").text.toString())
        assertFalse(send(composer))

        Screen.type(composer, "textInput", "Hi Grace, here is the lookbook you asked for.")
        Screen.back(composer)
        composer = Screen.click(chat, "sendEmail")
        assertEquals("Hi Grace, here is the lookbook you asked for.", Screen.view<TextView>(composer, "textInput").text.toString())

        assertTrue(send(composer))
        val sent = until(composer) { backend.chats.messages(GRACE_SID).lastOrNull()?.takeIf { it.author == "alice" } }
        assertEquals("Hi Grace, here is the lookbook you asked for.", sent.body)
        assertEquals("email", sent.attributes.get("type").asString)
        assertTrue(composer.isFinishing)
        // back in her chat, once the email shows (its two full lines leave no side to tell), her request still shows on the left
        side(chat, "Hi Grace, here is the lookbook you asked for.")
        assertEquals("left", side(chat, "Could you send me the lookbook?"))
        // the next email starts from the greeting again, with nothing to send yet
        assertFalse(send(Screen.click(chat, "sendEmail")))
    }

    /** Signs alice in and taps the Contacts tab; the first visit's explainer is closed with back. */
    private fun contactsTab(): Activity {
        val main = Screen.signIn("alice@selvivo.test")
        val explainer = Screen.clickText(main, main.getString(R.string.tab_contacts))
        if (explainer !== main) Screen.back(explainer)
        shows(main) { "Olivia Green" in it }
        return main
    }

    /** The list's add button, then SMS in the channel sheet, opens the add-contact form. */
    private fun addForm(main: Activity): Activity {
        Screen.clickNode(main, main.getString(R.string.contacts_add_new_contact))
        return Screen.clickText(main, main.getString(R.string.contact_sms))
    }

    /** Fills in Lucas Martin's name and number, adds him and returns the screen asking to confirm the number. */
    private fun fillForm(form: Activity): Activity {
        Screen.type(form, "firstName", "Lucas")
        Screen.type(form, "lastName", "Martin")
        Screen.type(form, "phoneNumber", "7700900789")
        return Screen.click(form, "add")
    }

    /** The side of the chat [text]'s bubble is drawn on: "right" (alice's own) or "left". */
    private fun side(chat: Activity, text: String): String = until(chat) {
        val list = Screen.view<ViewGroup>(chat, "conversationsView")
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.messageText) }.firstOrNull { it.text.toString() == text }
    }.let { bubble -> if (bubble.left + bubble.right > (bubble.parent as View).width) "right" else "left" }

    /** Waits until what [screen] shows passes [check]; else fails with the screen. */
    private fun shows(screen: Activity, check: (List<String>) -> Boolean) = until(screen) { Screen.texts(screen).takeIf(check) }

    /** Waits for [read] to give a value; else fails with what [screen] shows. */
    private fun <T : Any> until(screen: Activity, read: () -> T?): T =
        runCatching { Screen.waitFor(60) { Screen.frame(screen); read() } }.getOrElse { error("$it\n" + Screen.dump(screen)) }

    /** What [screen]'s own Compose window shows (the list below it left out). */
    private fun own(screen: Activity): List<String> = mutableListOf<String>().also { out ->
        fun collect(n: SemanticsNode) { n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }; n.children.forEach(::collect) }
        fun walk(v: View) {
            if (v is ViewRootForTest) collect(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(screen.window.decorView)
    }

    private fun hidden(contactId: String) = backend.contactsOf(ALICE).single { it.get("_id").asString == contactId }.has("hiddenDate")

    /** The composer's send action, as the toolbar runs it: false when it is disabled. */
    private fun send(composer: Activity): Boolean {
        val sent = Screen.view<Toolbar>(composer, "toolbar").menu.performIdentifierAction(R.id.email_send, 0)
        Screen.follow(composer)
        return sent
    }

    /** The push service's part: FCM hands [data] to the app's messaging service. */
    private fun deliver(vararg data: Pair<String, String>) = Robolectric.buildService(HeroMessagingService::class.java).create().get()
        .onMessageReceived(RemoteMessage.Builder("hero@fcm.googleapis.com").setData(mapOf(*data)).build())

    private companion object {
        const val ALICE = "u1"
        const val OLIVIA_SID = "CH00000000000000000000000000000003"
        const val NOAH_SID = "CH00000000000000000000000000000004"
        const val GRACE_SID = "CH00000000000000000000000000000005"
        const val RECONNECT = "Hi! It's been a while, can I help you find anything?"
    }
}

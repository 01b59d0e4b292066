package com.selvivo.hero.ui.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonParser
import com.selvivo.hero.R
import com.selvivo.hero.Screen
import com.selvivo.hero.domain.feature.cache.shoppablestories.PendingShoppableStoryCache
import com.selvivo.hero.domain.repositories.DemoChatProgressRepository
import com.selvivo.hero.entities.demo.DemoHighlightSection
import com.selvivo.hero.entities.media.MediaItem
import com.selvivo.hero.entities.media.MediaItemModel
import com.selvivo.hero.injected
import com.selvivo.hero.service.ShoppableStoriesService
import com.selvivo.hero.stubs.backend.StubBackend
import com.selvivo.hero.ui.chats.chat.ChatActivity
import com.selvivo.hero.ui.faqs.HelpActivity
import com.selvivo.hero.ui.home.insights.starrating.StarRatingActivity
import com.selvivo.hero.ui.onboarding.modals.OnboardingModalActivity
import com.selvivo.hero.ui.onboarding.modals.TutorialsActivity
import com.selvivo.hero.ui.onboarding.practice.IncomingPracticeActivity
import com.selvivo.hero.ui.onboarding.practice.PracticeModalActivity
import com.selvivo.hero.ui.stories.detail.StoryDetailActivity
import com.selvivo.hero.ui.video.VideoActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Home tab and main menu jobs (J10-J14): alice signs in from the launcher and uses the dashboard, its availability
 * button, the news stories and the menu's extras and practice chat; the backend plays the other side.
 */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    private val backend = StubBackend()

    @Before
    fun boot() {
        backend.start(8181)
        // London opens all day, so the availability shown does not hang on the hour the test runs at
        backend.setStoreHours("st1", "00:00", "23:59")
        Screen.boot()
    }

    @After
    fun stopBackend() = backend.shutdown()

    /** J10: the dashboard shows alice's data as the backend holds it. */
    @Test
    fun homeShowsTheDashboardFromTheBackend() {
        val main = Screen.signIn(ALICE_EMAIL)
        shows(main, "Hi Alice", "Available", "[homeRating] Your rating: 4.60", "Share a product", "Spring collection is live")
        // the month on show, with its chats, sales and their value
        Screen.waitFor { Screen.view<ViewPager2>(main, "homeInsightPager").adapter!!.itemCount.takeIf { it == 3 } }
        assertEquals("Apr 2024", Screen.view<TextView>(main, "homeInsightMonth").text.toString())   // the newest first
        shows(main, "42", "9", "£1,240.00")
    }

    /** J10: while an associate waits for approval, Home shows the intro stories in place of the news. */
    @Test
    fun anAssociateWaitingForApprovalSeesTheIntroStories() {
        shows(Screen.signIn("wendy@selvivo.test"), "Hi Wendy", "Your first chat\nGreet the shopper by name and ask how you can help.")
    }

    /** J10: a story upload that failed is offered again on Home; the retry hands it to the upload service, which posts it. */
    @Test
    fun aFailedStoryUploadIsRetriedFromHome() {
        // what a failed upload leaves on the device: the recorded video and its pending story, marked failed
        val cache: PendingShoppableStoryCache = injected("pendingShoppableStoryCacheProvider")
        val video = File(RuntimeEnvironment.getApplication().cacheDir, "story.mp4").apply { writeBytes(ByteArray(4096) { it.toByte() }) }
        val media = MediaItemModel(video.path, MediaItem.Type.Video, "video/mp4", 8000L, video.length())
        val id = cache.addPendingShoppableStory(media, emptyList(), true, false, null, null, null, null)
        cache.setCompressionComplete(id, media)
        cache.setFailedShoppableStory(id)

        val main = Screen.signIn(ALICE_EMAIL)
        shows(main, main.getString(R.string.home_story_upload_failed_title))
        Screen.clickText(main, main.getString(R.string.word_retry))
        // the system starts the service the app asked for
        Screen.runStartedService(ShoppableStoriesService::class.java)
        val stories = Screen.waitFor { backend.row("shoppableStories", "ssg2")!!.getAsJsonArray("items").takeIf { it.size() == 2 } }
        assertEquals("pending", stories[1].asJsonObject.get("moderationStatus").asString)
        Screen.waitFor { cache.takeIf { !it.hasFailedShoppableStory && it.getAllPendingShoppableStorySubmissions().isEmpty() } }
    }

    /** J12: the button sets alice unavailable and available again at the backend; a push from it updates the button. */
    @Test
    fun theAvailabilityButtonSetsAndFollowsTheAssociatesAvailability() {
        val main = Screen.signIn(ALICE_EMAIL)
        shows(main, "Available")

        Screen.click(main, "homeAvailability")
        shows(main, "Unavailable")
        assertEquals(false, backend.row("users", ALICE)!!.get("available").asBoolean)

        Screen.click(main, "homeAvailability")
        shows(main, "Available")
        assertEquals(true, backend.row("users", ALICE)!!.get("available").asBoolean)

        // set unavailable elsewhere (another device, the shift's end): the backend tells the app's availability room
        backend.push("associate/$ALICE/availability", "updated", JsonParser.parseString("""{"available":false}"""))
        shows(main, "Unavailable")
    }

    /** J12: with the store closed, the button says so. */
    @Test
    fun aClosedStoreShowsOnTheAvailabilityButton() {
        backend.setStoreHours("st1", "00:00", "00:00")
        shows(Screen.signIn(ALICE_EMAIL), "Store closed")
    }

    /** J11: a tap on the carousel's story opens it in full (markdown body), marks it read, and its video plays. */
    @Test
    fun aNewsStoryOpensFromTheCarouselIsMarkedReadAndPlaysItsVideo() {
        val main = Screen.signIn(ALICE_EMAIL)
        shows(main, "Spring collection is live")
        val story = Screen.tap(main, Screen.view<RecyclerView>(main, "homeStoriesList").getChildAt(0))
        assertTrue(story is StoryDetailActivity)

        shows(story, "[body] Our spring collection lands in all stores this week: linen, florals and more.", "Maria Lopez")
        Screen.waitFor { backend.row("stories", "story1")!!.getAsJsonObject("analytics").getAsJsonArray("readBy").takeIf { it.size() > 0 } }
        assertEquals(ALICE, backend.row("stories", "story1")!!.getAsJsonObject("analytics").getAsJsonArray("readBy")[0].asString)

        val video = Screen.click(story, "media")
        assertTrue(video is VideoActivity)
    }

    /** J13: the menu's help page, feedback email, Instagram, acknowledgements, tutorials and the app version; the rating's info. */
    @Test
    fun theMenuOpensHelpFeedbackAcknowledgementsAndTutorials() {
        val main = Screen.signIn(ALICE_EMAIL)
        val version = main.packageManager.getPackageInfo(main.packageName, 0).versionName
        Screen.click(main, "menu")
        shows(main, "Version $version")

        val help = Screen.clickText(main, "FAQs")
        assertTrue(help is HelpActivity)
        val page = Screen.waitFor { shadowOf(Screen.view<WebView>(help, "webView")).lastLoadedUrl }
        assertEquals("${backend.baseUrl}pages/faq", page)
        assertTrue(OkHttpClient().newCall(Request.Builder().url(page).build()).execute().use { it.body!!.string() }.contains("<h1>Help</h1>"))
        help.finish()

        Screen.handedOut.clear()
        Screen.clickText(Screen.click(main, "menu"), "Send feedback")
        val email = Screen.waitFor { Screen.handedOut.lastOrNull() }
        assertEquals(Intent.ACTION_SEND, email.action)
        assertEquals(main.getString(R.string.contact_support_feedback_recipient), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())

        Screen.clickText(Screen.click(main, "menu"), "Follow us")
        assertEquals(main.getString(R.string.hero_instagram), Screen.waitFor { Screen.handedOut.lastOrNull()?.takeIf { it.action == Intent.ACTION_VIEW } }.dataString)

        Screen.clickText(Screen.click(main, "menu"), "Acknowledgements")
        Screen.waitFor { (main as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag("AcknowledgementsDialog") }

        val tutorials = Screen.clickText(Screen.click(main, "menu"), "Tutorials")
        assertTrue(tutorials is TutorialsActivity)
        val modal = Screen.click(tutorials, "chatsIntro")
        assertTrue(modal is OnboardingModalActivity)
        modal.finish()
        tutorials.finish()

        assertTrue(Screen.click(main, "homeRating") is StarRatingActivity)
    }

    /** J13: a feature's intro modal shows the first time only, counted through the backend's ux events. */
    @Test
    fun theChatsIntroModalShowsOnce() {
        val main = Screen.signIn(ALICE_EMAIL)
        val modal = Screen.clickText(main, main.getString(R.string.tab_chats))
        assertTrue(modal is OnboardingModalActivity)
        Screen.back(modal)
        Screen.waitFor { uxCount("app_viewedOnboardingModalChats").takeIf { it == 1 } }

        Screen.clickText(main, main.getString(R.string.tab_home))
        assertTrue(Screen.clickText(main, main.getString(R.string.tab_chats)) === main)
        assertEquals(1, uxCount("app_viewedOnboardingModalChats"))
    }

    /** J14: menu -> practice chat rings -> accept -> the demo conversation, in which the demo shopper answers and steps on; finishing it shows the video-call tip. */
    @Test
    fun thePracticeChatStartsFromTheMenuAndTheDemoStepsOn() {
        val main = Screen.signIn(ALICE_EMAIL)
        val incoming = Screen.clickText(Screen.click(main, "menu"), "Practice chat")
        assertTrue(incoming is IncomingPracticeActivity)
        // while it rings, the request shows none of the missed state's views
        listOf(R.id.missedTitle, R.id.chatMissed, R.id.missedSubtitle, R.id.next).forEach { assertFalse(incoming.findViewById<View>(it).isShown) }

        val chat = Screen.waitFor { Screen.follow(Screen.click(incoming, "button"), 1) as? ChatActivity }
        shows(chat, "[messageText] Hi! I'm looking for a gift for my sister, can you help?")

        Screen.type(chat, "inputText", "Of course! What does she like?")
        Screen.click(chat, "send")
        shows(chat, "[messageText] She loves linen. Do you have anything light for spring?")
        // the demo moved on to sending a product, which the composer highlights
        val progress: DemoChatProgressRepository = injected("demoChatProgressRepositoryProvider")
        Screen.waitFor { progress.sectionSubject.value.takeIf { it == DemoHighlightSection.SEND_PRODUCT } }

        // finished, the practice ends on the video-call tip, shown the first time only
        val finished = Screen.clickText(Screen.click(chat, "openChatManagement"), chat.getString(R.string.chat_management_bottom_sheet_finish_chat))
        val tip = Screen.waitFor { (finished as? PracticeModalActivity) ?: Screen.follow(chat, 1) as? PracticeModalActivity }
        assertTrue(chat.isFinishing)
        shows(tip, tip.getString(R.string.practice_modal_video_call))
        assertTrue(backend.row("conversations", chat.intent.getStringExtra("conversation_id")!!)!!.get("ended").asBoolean)
        assertEquals(1, uxCount("app_viewedOnboardingModalVideoCall"))
    }

    /** Waits until the screen (with its dialogs and popups) shows every one of [texts]. */
    private fun shows(activity: Activity, vararg texts: String) {
        runCatching { Screen.waitFor { Screen.texts(activity).takeIf { it.containsAll(texts.toList()) } } }
            .getOrElse { error("missing ${texts.filter { it !in Screen.texts(activity) }} on\n${Screen.dump(activity)}") }
    }

    private fun uxCount(key: String): Int =
        backend.row("users", ALICE)!!.getAsJsonObject("\$uxEvents")?.getAsJsonObject(key)?.get("count")?.asInt ?: 0

    private companion object {
        const val ALICE = "u1"
        const val ALICE_EMAIL = "alice@selvivo.test"
    }
}

package com.selvivo.hero.ui

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.selvivo.hero.R
import com.selvivo.hero.Screen
import com.selvivo.hero.domain.repositories.UxEventsRepository
import com.selvivo.hero.injected
import com.selvivo.hero.stubs.backend.StubBackend
import com.selvivo.hero.ui.chats.active.ChatsFragment
import com.selvivo.hero.ui.chats.archive.ArchivedChatActivity
import com.selvivo.hero.ui.chats.archive.ArchivedChatsActivity
import com.selvivo.hero.ui.chats.chat.ChatActivity
import com.selvivo.hero.ui.home.MainActivity
import com.selvivo.hero.ui.onboarding.OnboardingActivity
import com.selvivo.hero.ui.onboarding.academy.AcademySplashFragment
import com.selvivo.hero.ui.onboarding.getstarted.GetStartedFragment
import com.selvivo.hero.ui.shoppablestories.view.ShoppableStoriesActivity
import com.selvivo.hero.ui.splash.SplashActivity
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
import org.robolectric.shadows.ShadowDialog

/**
 * J01: the launcher opens the splash, which checks the app version with the backend (a newer optional
 * version offers an upgrade the user may skip) and sends a signed-out user to onboarding's
 * get-started screen.
 */
@RunWith(RobolectricTestRunner::class)
class LauncherTest {

    private val backend = StubBackend()

    @Before
    fun startBackend() {
        backend.start(8181)
        backend.setClientVersion("99.0.0", optional = true)
    }

    @After
    fun stopBackend() = backend.shutdown()

    @Test
    fun signedOutUserIsSentFromTheSplashToGetStarted() {
        // The splash asks for the notification permission before its update check: the user allows it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val splash = Screen.launch()
        assertTrue(splash is SplashActivity)

        val upgrade = Screen.waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        upgrade.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        val next = Screen.waitFor { shadowOf(splash).nextStartedActivity }
        assertEquals(OnboardingActivity::class.java.name, next.component?.className)

        val onboarding = Screen.start(next) as OnboardingActivity
        val top = onboarding.supportFragmentManager.findFragmentById(R.id.container)
        assertTrue(top is GetStartedFragment)
        assertTrue(Screen.texts(onboarding).isNotEmpty())
    }

    /** A forced newer version: the prompt can't be dismissed, its one button opens the store page, the splash stays. */
    @Test
    fun aForcedUpdateKeepsTheUserOnThePrompt() {
        backend.setClientVersion("99.0.0", optional = false)
        Screen.boot()
        val splash = Screen.launch()

        val prompt = Screen.waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        prompt.onBackPressed()
        assertTrue(prompt.isShowing)
        assertFalse(prompt.getButton(DialogInterface.BUTTON_NEGATIVE).isShown)
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val store = Screen.waitFor { shadowOf(splash).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW to splash.getString(R.string.play_store_url), store.action to store.dataString)
        assertFalse(splash.isFinishing)
    }

    /** Maintenance (503): the splash shows its maintenance state; try again goes on once the backend is back. */
    @Test
    fun maintenanceShowsItsStateUntilTryAgainSucceeds() {
        backend.setClientVersion("1.0.0", optional = true)
        backend.setMaintenance(true)
        Screen.boot()
        val splash = Screen.launch()

        Screen.waitFor { Screen.texts(splash).takeIf { "Under maintenance" in it } }
        backend.setMaintenance(false)
        Screen.reach<OnboardingActivity>(Screen.clickText(splash, "Try again"))
    }

    /** A signed-in associate who starts the app again lands on home. */
    @Test
    fun aSignedInAssociateRelaunchingLandsOnHome() {
        backend.setClientVersion("1.0.0", optional = true)
        Screen.boot()
        Screen.signIn("alice@selvivo.test")

        val home = Screen.reach<MainActivity>(Screen.launch())
        Screen.waitFor { Screen.texts(home).takeIf { "Hi Alice" in it } }
    }

    /** One still in onboarding who starts the app again goes on at the step the backend holds (lena's: the Academy). */
    @Test
    fun anAssociateInOnboardingRelaunchingGoesOnAtTheSavedStep() {
        backend.setClientVersion("1.0.0", optional = true)
        Screen.boot()
        val email = Screen.done(Screen.type(Screen.click(Screen.follow(Screen.launch(), 5), "signIn"), "emailInput", "lena@selvivo.test"), "emailInput")
        val signedIn = Screen.done(Screen.type(email, "passwordInput", "hero1234"), "passwordInput") as OnboardingActivity
        Screen.waitFor { signedIn.supportFragmentManager.findFragmentById(R.id.container) as? AcademySplashFragment }

        val again = Screen.reach<OnboardingActivity>(Screen.launch())
        Screen.waitFor { again.supportFragmentManager.findFragmentById(R.id.container) as? AcademySplashFragment }
    }

    /** A chat notification's deep link (SplashActivity.getIntentToChat) opens that chat. */
    @Test
    fun aChatDeepLinkOpensTheChat() {
        backend.setClientVersion("1.0.0", optional = true)
        Screen.boot()
        Screen.signIn("alice@selvivo.test")

        val chat = Screen.reach<ChatActivity>(Screen.start(SplashActivity.getIntentToChat(RuntimeEnvironment.getApplication(), "conv1")))
        Screen.waitFor { Screen.texts(chat).takeIf { "[messageText] Thanks!" in it } }
    }

    /**
     * The other deep links SplashActivity builds for notifications, each started as its notification starts it: the
     * archived chat with its sale, the archive's sales, a colleague's shoppable story and the Chats tab. alice has seen
     * the archive's tutorial before (the archive's list opens it on a first visit).
     */
    @Test
    fun theNotificationsDeepLinksOpenTheirScreens() {
        backend.setClientVersion("1.0.0", optional = true)
        Screen.boot()
        Screen.signIn("alice@selvivo.test")
        injected<UxEventsRepository>("uxEventsRepositoryProvider").incrementArchiveModal()
        val app = RuntimeEnvironment.getApplication()

        // the archived chat opens over the archive's list, which back returns to
        shows(opens<ArchivedChatActivity>(SplashActivity.getArchivedChatIntent(app, "conv2", "sale1")), "[messageText] Great, I'll order the trainers now")
        assertTrue(Screen.opened().dropLast(1).last() is ArchivedChatsActivity)

        val archive = opens<ArchivedChatsActivity>(SplashActivity.getArchiveListIntent(app))
        shows(archive, "Liam")

        val story = opens<ShoppableStoriesActivity>(SplashActivity.getIntentShoppableStories(app, "ssg1", "ss1"))
        shows(story, "Ben Carter")

        val chats = opens<MainActivity>(SplashActivity.getDeepLinkIntent(app, "chats"))
        Screen.waitFor { chats.supportFragmentManager.fragments.firstOrNull { it is ChatsFragment && it.isVisible } }
        shows(chats, "Emma")
    }
}

/** Starts [intent] as its notification does and follows the app until an activity of type [T] is on top. */
internal inline fun <reified T : Activity> opens(intent: Intent): T {
    var top = Screen.start(intent)
    return runCatching { Screen.waitFor(30) { top = Screen.follow(top, 1); top as? T } }
        .getOrElse { error("${T::class.java.simpleName} not reached; " + Screen.dump(top)) }
}

/** Waits until [screen] shows a text containing [text], drawing it as the display does; else fails with the screen. */
internal fun shows(screen: Activity, text: String) =
    runCatching { Screen.waitFor(30) { Screen.frame(screen); Screen.texts(screen).takeIf { t -> t.any { it.contains(text) } } } }
        .getOrElse { error("$it\n" + Screen.dump(screen)) }

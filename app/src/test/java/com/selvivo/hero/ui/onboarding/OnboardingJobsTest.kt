package com.selvivo.hero.ui.onboarding

import com.selvivo.hero.R
import com.selvivo.hero.Screen
import com.selvivo.hero.domain.feature.cache.UserSessionPersister
import com.selvivo.hero.domain.feature.remote.socket.SocketApi
import com.selvivo.hero.entities.remote.SocketConnectionState
import com.selvivo.hero.injected
import com.selvivo.hero.stubs.backend.StubBackend
import com.selvivo.hero.ui.onboarding.getstarted.GetStartedFragment
import com.selvivo.hero.ui.onboarding.welcome.WelcomeFragment
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Launch, sign-in and onboarding jobs (J02-J09), walked from the launcher as a user walks them. */
@RunWith(RobolectricTestRunner::class)
class OnboardingJobsTest {

    private val backend = StubBackend()

    @Before
    fun boot() {
        backend.start(8181)
        Screen.boot()
    }

    @After
    fun stopBackend() = backend.shutdown()

    /** J02: get-started -> email -> password -> MainActivity, with the socket joined to alice's rooms. */
    @Test
    fun anActiveAssociateSignsInWithEmailAndPassword() {
        val main = Screen.signIn("alice@selvivo.test")
        val socket: SocketApi = injected("provideSocketApiProvider")
        Screen.waitFor { socket.connectionState().takeIf { it == SocketConnectionState.Connected } }
        Screen.waitFor { backend.joinedRooms().takeIf { "associate/u1/availability" in it } }
        assertTrue(Screen.texts(main).contains("Hi Alice"))
        assertFalse(Screen.texts(main).any { it.contains("No internet connection") })
    }

    /** J09: the main menu's sign out reaches the backend, drops the session and starts the app over at get-started. */
    @Test
    fun signingOutFromTheMainMenuEndsTheSession() {
        val session: UserSessionPersister = injected("provideUserSessionPersisterProvider")
        val main = Screen.signIn("alice@selvivo.test")
        val token = session.getAuthToken()

        val menu = Screen.click(main, "menu")
        val next = Screen.waitFor { Screen.follow(Screen.clickText(menu, "Sign out"), 2) as? OnboardingActivity }

        assertNull(session.getAuthToken())
        assertTrue(Screen.waitFor { next.supportFragmentManager.findFragmentById(R.id.container) } is GetStartedFragment)
        val me = Request.Builder().url("http://127.0.0.1:8181/users/v3/me").header("Authorization", "Bearer $token").build()
        assertEquals(401, OkHttpClient().newCall(me).execute().use { it.code })
    }

    /** J05: create account -> invite code -> email -> password -> into profile setup, signed in. */
    @Test
    fun aNewAssociateCreatesAnAccountWithAnInviteCode() {
        var screen = Screen.click(Screen.follow(Screen.launch(), 5), "createAccount")
        screen = Screen.done(Screen.type(screen, "codeEntryTextInput", "WELCOME1"), "codeEntryTextInput")
        screen = Screen.done(Screen.type(screen, "emailInput", "newbie@selvivo.test"), "emailInput")
        screen = Screen.type(Screen.type(screen, "password", "Hero12345!"), "confirmPassword", "Hero12345!")
        screen = Screen.done(screen, "confirmPassword") as OnboardingActivity

        Screen.waitFor { screen.supportFragmentManager.findFragmentById(R.id.container) as? WelcomeFragment }
        assertNotNull(injected<UserSessionPersister>("provideUserSessionPersisterProvider").getAuthToken())
    }
}

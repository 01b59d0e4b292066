package com.selvivo.hero.ui.onboarding

import android.Manifest
import com.selvivo.hero.Screen
import com.selvivo.hero.domain.feature.remote.socket.SocketApi
import com.selvivo.hero.entities.remote.SocketConnectionState
import com.selvivo.hero.injected
import com.selvivo.hero.stubs.backend.StubBackend
import com.selvivo.hero.ui.home.MainActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Launch, sign-in and onboarding jobs (J02-J09), walked from the launcher as a user walks them. */
@RunWith(RobolectricTestRunner::class)
class OnboardingJobsTest {

    private val backend = StubBackend()

    @Before
    fun boot() {
        backend.start(8181)
        Screen.boot()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun stopBackend() = backend.shutdown()

    /** J02: get-started -> email -> password -> MainActivity, with the socket joined to alice's rooms. */
    @Test
    fun anActiveAssociateSignsInWithEmailAndPassword() {
        var screen = Screen.follow(Screen.launch(), 5)
        screen = Screen.click(screen, "signIn")
        screen = Screen.done(Screen.type(screen, "emailInput", "alice@selvivo.test"), "emailInput")
        screen = Screen.done(Screen.type(screen, "passwordInput", "hero1234"), "passwordInput")

        val main = Screen.waitFor { Screen.follow(screen, 1) as? MainActivity }
        val socket: SocketApi = injected("provideSocketApiProvider")
        Screen.waitFor { socket.connectionState().takeIf { it == SocketConnectionState.Connected } }
        Screen.waitFor { backend.joinedRooms().takeIf { "associate/u1/availability" in it } }
        assertTrue(Screen.texts(main).contains("Hi Alice"))
        assertFalse(Screen.texts(main).any { it.contains("No internet connection") })
    }
}

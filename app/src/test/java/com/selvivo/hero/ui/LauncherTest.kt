package com.selvivo.hero.ui

import android.Manifest
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.selvivo.hero.R
import com.selvivo.hero.Screen
import com.selvivo.hero.stubs.backend.StubBackend
import com.selvivo.hero.ui.onboarding.OnboardingActivity
import com.selvivo.hero.ui.onboarding.getstarted.GetStartedFragment
import com.selvivo.hero.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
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
}

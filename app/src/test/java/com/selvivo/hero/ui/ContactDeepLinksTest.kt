package com.selvivo.hero.ui

import com.selvivo.hero.Screen
import com.selvivo.hero.ui.contact.chat.ContactChatActivity
import com.selvivo.hero.ui.contact.contactprofile.ContactProfileActivity
import com.selvivo.hero.ui.contact.profile.PausedFramesRule
import com.selvivo.hero.ui.home.MainActivity
import com.selvivo.hero.ui.splash.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * J01, the contact deep links SplashActivity builds for notifications (LauncherTest has the others). These screens are
 * Compose: its vector icons draw in native graphics only (a sandbox of its own, hence a class of its own), and frames
 * come as the clock moves on (the profile's progress indicator animates for as long as it shows).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ContactDeepLinksTest {

    @get:Rule
    val frames = PausedFramesRule()

    /** The contact's profile (over home) and the contact's chat (over the Contacts tab), as alice. */
    @Test
    fun theContactDeepLinksOpenTheContactsProfileAndChat() {
        frames.backend.setClientVersion("1.0.0", optional = true)
        Screen.signIn("alice@selvivo.test")
        val app = RuntimeEnvironment.getApplication()

        // the profile opens over home, which back returns to
        shows(opens<ContactProfileActivity>(SplashActivity.getIntentContactProfile(app, "c1")), "Olivia Green")
        assertTrue(Screen.opened().dropLast(1).last() is MainActivity)

        val chat = opens<ContactChatActivity>(SplashActivity.getIntentToBlackBookMessage(app, "c1", "conv3"))
        shows(chat, "[messageText] Lovely, I'll come by on Saturday.")
    }
}

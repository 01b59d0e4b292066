/*
 * Two Robolectric tests drive the edit-profile screen through the Screen helper, against a
 * StubBackend that each test starts on port 8181 and shuts down afterwards. Both tests sign alice
 * in and reach the screen through openEditProfile. Both wait for her stored name before touching
 * any field. The first test saves with Done, then checks the backend's users row and the reopened
 * screen. The second checks the empty-name error and the support email, then leaves without
 * saving.
 */
package com.selvivo.hero.ui.profile

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.selvivo.hero.R
import com.selvivo.hero.Screen
import com.selvivo.hero.stubs.backend.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J49: alice edits her profile from the main menu; each change reaches the backend and shows when the screen opens again. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {

    private val backend = StubBackend()

    @Before
    fun boot() {
        backend.start(8181)
        // Store st1 is open from 00:00 to 23:59, so its hours cover the whole day whatever the
        // hour of the run.
        backend.setStoreHours("st1", "00:00", "23:59")
        Screen.boot()
    }

    @After
    fun stopBackend() {
        // Settling comes before shutdown, so whatever the screens are still doing runs while the
        // backend still answers.
        Screen.settle()
        backend.shutdown()
    }

    /** Name, email, spoken languages and incoming video calls off, then Done; reopened, the screen shows them. */
    @Test
    fun theAssociateEditsTheirProfileAndSeesItAgainOnReopening() {
        val main = Screen.signIn(ALICE_EMAIL)
        val edit = openEditProfile(main)
        // waitFor retries until the block gives a non-null value, and takeIf keeps it null until
        // the loaded name Alice is in the field.
        Screen.waitFor { Screen.view<EditText>(edit, "firstName").text.toString().takeIf { it == "Alice" } }
        assertEquals("English, French", Screen.view<TextView>(edit, "languages").text.toString())
        Screen.type(edit, "firstName", "Alicia")
        Screen.type(edit, "email", "alicia@selvivo.test")
        // A single click on the container flips the incoming-call switch, which the backend row
        // then holds as false.
        Screen.click(edit, "allowIncomingContainer")

        val languages = Screen.click(edit, "languagesEdit")
        assertTrue(languages is EditLanguagesActivity)
        Screen.waitFor { Screen.texts(languages).takeIf { "Afrikaans" in it } }
        Screen.clickText(languages, "Afrikaans")
        // Done on the languages screen must bring the user back to the edit screen, with Afrikaans
        // added to English and French.
        Screen.returned(Screen.click(languages, "done"), edit)

        Screen.click(edit, "done")
        // The backend is read only once the screen is finishing, which comes after Done has saved.
        Screen.waitFor { edit.takeIf { it.isFinishing } }
        val alice = backend.row("users", ALICE)!!
        assertEquals(listOf("Alicia", "alicia@selvivo.test"), listOf(alice.get("firstName").asString, alice.get("email").asString))
        // The codes are compared as a set, so the order the backend stores them in does not
        // matter.
        assertEquals(setOf("en", "fr", "af"), alice.getAsJsonArray("spokenLanguages").map { it.asString }.toSet())
        assertFalse(alice.getAsJsonObject("features").getAsJsonObject("liveStream").get("allowIncoming").asBoolean)

        val again = openEditProfile(main)
        Screen.waitFor { Screen.view<EditText>(again, "firstName").text.toString().takeIf { it == "Alicia" } }
        assertEquals("alicia@selvivo.test", Screen.view<EditText>(again, "email").text.toString())
        // Only contains is checked, since the test does not fix where Afrikaans falls in the
        // joined list.
        assertTrue(Screen.view<TextView>(again, "languages").text.contains("Afrikaans"))
        assertFalse(Screen.view<SwitchCompat>(again, "allowSwitch").isChecked)
    }

    /** An emptied first name is refused (the field says so, the backend keeps the name); the account-deletion request is mailed to support. */
    @Test
    fun anEmptyNameIsRefusedAndTheDeletionRequestGoesToSupport() {
        val edit = openEditProfile(Screen.signIn(ALICE_EMAIL))
        Screen.waitFor { Screen.view<EditText>(edit, "firstName").text.toString().takeIf { it == "Alice" } }
        Screen.type(edit, "firstName", "")
        assertEquals(edit.getString(R.string.edit_profile_enter_first_name), Screen.view<EditText>(edit, "firstName").error?.toString())

        // The list is emptied first, so the last intent handed out after the confirm is the email.
        Screen.handedOut.clear()
        Screen.clickText(Screen.click(edit, "deleteAccount"), edit.getString(R.string.confirm_delete_account_confirm))
        val email = Screen.waitFor { Screen.handedOut.lastOrNull() }
        // single fails unless exactly one recipient is set.
        assertEquals(edit.getString(R.string.contact_support_feedback_recipient), email.getStringArrayExtra(Intent.EXTRA_EMAIL)?.single())
        assertEquals(edit.getString(R.string.contact_account_deletion), email.getStringExtra(Intent.EXTRA_SUBJECT))

        // Leaving with back does not save, so the backend still holds Alice.
        Screen.back(edit)
        Screen.follow(edit)
        assertEquals("Alice", backend.row("users", ALICE)!!.get("firstName").asString)
    }

    /** The menu's first entry is the associate's first name (the new one once the menu has reloaded the profile). */
    private fun openEditProfile(main: Activity): Activity {
        val menu = Screen.click(main, "menu")
        // Both names are tried because the menu shows Alice before the edit and Alicia after the
        // profile reloads.
        val name = Screen.waitFor { listOf("Alicia", "Alice").firstOrNull { it in Screen.texts(menu) } }
        val edit = Screen.clickText(menu, name)
        assertTrue(edit is EditProfileActivity)
        return edit
    }

    private companion object {
        /**
         * Alice's row id in the backend's users table; the email constant is what she signs in
         * with.
         */
        const val ALICE = "u1"
        const val ALICE_EMAIL = "alice@selvivo.test"
    }
}

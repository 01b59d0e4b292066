package com.selvivo.hero.ui.contact.profile

import android.app.Activity
import android.app.AlarmManager
import android.app.DatePickerDialog
import android.app.Notification
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.selvivo.hero.Screen
import com.selvivo.hero.entities.notifications.HeroNotificationChannel
import com.selvivo.hero.stubs.backend.StubBackend
import com.selvivo.hero.ui.contact.awaymode.AwayModeActivity
import com.selvivo.hero.ui.contact.awaymode.editresponse.EditResponseActivity
import com.selvivo.hero.ui.contact.chat.ContactChatActivity
import com.selvivo.hero.ui.contact.hidden.HiddenContactsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Contact profile jobs (J39, J42, J43): alice signs in; the device fires the alarms of her contacts' reminders; she
 * opens the hidden contacts and away mode screens as the contacts list opens them.
 */
@RunWith(RobolectricTestRunner::class)
class ContactProfileJobsTest {

    @get:Rule
    val frames = PausedFramesRule()
    private val backend = frames.backend

    /**
     * J39: sign-in arms the backend's reminders; after a reboot the boot receiver arms them again, and the alarm the
     * device fires while the app is away is posted as a notification.
     */
    @Test
    fun aRemindersAlarmIsArmedAgainAfterABootAndPostsItsNotification() {
        Screen.signIn(ALICE)
        val armed = Screen.waitFor { alarms().firstOrNull { it.triggerAtTime == SEEDED_REMINDER } }
        alarmManager().cancel(armed.operation)    // the device restarts: its alarms are gone
        val app = RuntimeEnvironment.getApplication()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        val rearmed = Screen.waitFor { alarms().firstOrNull { it.triggerAtTime == SEEDED_REMINDER } }

        Screen.leave()
        shadowOf(alarmManager()).fireAlarm(rearmed)
        val posted = Screen.waitFor { notifications().firstOrNull { it.channelId == HeroNotificationChannel.REMINDERS.id } }
        val shown = listOf(Notification.EXTRA_TITLE, Notification.EXTRA_TEXT).map { posted.extras.getCharSequence(it).toString() }
        assertTrue(shown.toString(), shown.any { it.contains("Reminder for Olivia Green: Call about the spring collection") })
    }

    /** J39: the alarm fired while the app is open shows the reminder's overlay. */
    @Test
    fun aRemindersAlarmWhileTheAppIsOpenShowsTheOverlay() {
        val main = Screen.signIn(ALICE)
        val armed = Screen.waitFor { alarms().firstOrNull { it.triggerAtTime == SEEDED_REMINDER } }
        shadowOf(alarmManager()).fireAlarm(armed)
        until(main) { Screen.follow(main, 1); shows(main, "Call about the spring collection").takeIf { it } }
    }

    /** J42: the hidden contacts list shows Liam; a swipe unhides him at the backend. */
    @Test
    fun aHiddenContactIsUnhidden() {
        val main = Screen.signIn(ALICE)
        val hidden = Screen.start(HiddenContactsActivity.getIntent(main))    // as the contacts list's hidden banner does
        until(hidden) { shows(hidden, "Liam Hughes").takeIf { it } }
        val list = Screen.view<RecyclerView>(hidden, "contacts")
        val row = list.findContainingItemView(textView(list, "Liam Hughes"))!!
        Screen.swipe(hidden, list, row.top + row.height / 2f, list.width * 0.1f, list.width * 0.9f)
        until(hidden) { backend.row("contacts", HIDDEN)!!.has("hiddenDate").takeIf { !it } }
        until(hidden) { Screen.view<View>(hidden, "empty") }
    }

    /**
     * J43: away mode is turned on from now until an end date with a new auto-response, the contact chat tells of it,
     * and turning it off clears it at the backend.
     */
    @Test
    fun awayModeIsSetWithItsResponseAndTurnedOff() {
        val main = Screen.signIn(ALICE)
        var away = Screen.start(Intent(main, AwayModeActivity::class.java))    // as the contacts list's away action does
        until(away) { shows(away, "Away mode is off").takeIf { it } }
        touch(away, "awaySwitch")
        Screen.click(away, "startDateLayout")    // away from now: the pickers open at the current time
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screen.follow(away, 1)
        (ShadowDialog.getLatestDialog() as TimePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screen.follow(away, 1)
        Screen.click(away, "endDateLayout")
        val end = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 2) }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH))
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        Screen.follow(away, 1)
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
            updateTime(12, 0)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        Screen.follow(away, 1)
        val edit = Screen.reach<EditResponseActivity>(Screen.click(away, "edit"))
        Screen.type(edit, "responseInput", "Back on Monday")
        Screen.click(edit, "done")
        Screen.returned(edit, away)
        assertTrue(Screen.dump(away), shows(away, "Back on Monday"))
        Screen.click(away, "done")
        val set = until(away) { outOfOffice().takeIf { it.get("enabled")?.asBoolean == true } }
        assertEquals("Back on Monday", set.get("autoResponse").asString)
        val endDate = Calendar.getInstance().apply { time = parse(set.get("endDate").asString) }
        assertEquals(listOf(end.get(Calendar.DAY_OF_YEAR), 12), listOf(endDate.get(Calendar.DAY_OF_YEAR), endDate.get(Calendar.HOUR_OF_DAY)))

        val chat = Screen.start(ContactChatActivity.getIntent(main, "conv3", "c1", false))
        until(chat) { shows(chat, "Away mode").takeIf { it } }

        away = Screen.start(Intent(main, AwayModeActivity::class.java))
        until(away) { shows(away, "Away mode is on").takeIf { it } }
        touch(away, "awaySwitch")
        Screen.click(away, "done")
        until(away) { outOfOffice().takeIf { it.get("enabled")?.asBoolean == false } }
    }

    // region - Helpers

    /** [Screen.waitFor], telling what [activity] shows when nothing came. */
    private fun <T : Any> until(activity: Activity, read: () -> T?): T =
        runCatching { Screen.waitFor(read = read) }.getOrElse { throw AssertionError("nothing came; " + Screen.dump(activity), it) }

    private fun shows(activity: Activity, text: String) = Screen.texts(activity).any { it.contains(text) }

    private fun outOfOffice() = backend.user(ALICE)!!.getAsJsonObject("\$outOfOffice") ?: JsonObject()

    private fun parse(iso: String): Date =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(iso)!!

    private fun alarmManager() = RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java)

    private fun alarms(): List<ShadowAlarmManager.ScheduledAlarm> = shadowOf(alarmManager()).scheduledAlarms

    private fun notifications(): List<Notification> =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications

    private fun touch(activity: Activity, idName: String) {
        val view = Screen.view<View>(activity, idName)
        Screen.swipe(activity, view, view.height / 2f, view.width / 2f, view.width / 2f)
    }

    private fun textView(root: View, text: String): View =
        if (root is TextView && root.text.toString() == text) root
        else (root as ViewGroup).let { g -> (0 until g.childCount).firstNotNullOf { runCatching { textView(g.getChildAt(it), text) }.getOrNull() } }

    // endregion

    private companion object {
        const val ALICE = "alice@selvivo.test"
        const val HIDDEN = "c8"
        /** Olivia's reminder in the seed, 2030-03-01T10:00:00Z. */
        const val SEEDED_REMINDER = 1898589600000L
    }
}

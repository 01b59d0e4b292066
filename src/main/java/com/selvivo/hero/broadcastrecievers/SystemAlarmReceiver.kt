/*
 * Receives alarm broadcasts and, when one carries a serialized reminder, decodes it and hands the
 * PendingReminder, with a notification title, to the reminder manager. Hilt injects the fields in
 * super.onReceive, so that call must come before any field is used. The manager call runs on the
 * RxJava io scheduler, and goAsync keeps the broadcast open until the work completes or fails.
 */
package com.selvivo.hero.broadcastrecievers

import android.content.Context
import android.content.Intent
import com.selvivo.hero.R
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.domain.usecases.ByteArrayConverter
import com.selvivo.hero.domain.usecases.ReminderManager
import com.selvivo.hero.entities.contacts.PendingReminder
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import android.content.BroadcastReceiver

@AndroidEntryPoint(BroadcastReceiver::class)
class SystemAlarmReceiver : Hilt_SystemAlarmReceiver() {

    // region - Injections

    @Inject
    lateinit var byteArrayConverter: ByteArrayConverter

    @Inject
    lateinit var heroLogger: HeroLogger

    @Inject
    lateinit var reminderManager: ReminderManager

    // endregion

    // region - BroadcastReceiver

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        heroLogger.i("Alarm received")

        // Alarms without this extra are only logged as received.
        if (intent.hasExtra("EXTRA_REMINDER")) {
            handleReminder(context, intent)
        }
    }

    // endregion

    // region - Reminders

    private fun handleReminder(context: Context, intent: Intent) {
        heroLogger.i("Handling reminder")
        // If the extra's value is null, handling stops here with nothing further logged.
        val reminderAsBytes = intent.getByteArrayExtra("EXTRA_REMINDER") ?: return
        val reminderObj = byteArrayConverter.fromByteArray(reminderAsBytes)

        // Any other decoded type is ignored.
        if (reminderObj is PendingReminder) {
            // The title is the localized string filled with the contact name, followed by ": " and
            // the reminder title.
            val notificationTitle = context.getString(R.string.reminders_notification_for_name, reminderObj.contactName) + ": ${reminderObj.title}"

            // onReceive runs on the main thread, so the reminder work is moved to the io
            // scheduler; goAsync keeps the broadcast, and so the process, alive until it ends.
            val pendingResult = goAsync()
            Completable.fromCallable {
                reminderManager.pendingReminderReceived(pendingReminder = reminderObj, notificationTitle = notificationTitle)
            }.subscribeOn(Schedulers.io())
                    .doFinally { pendingResult.finish() }
                    .subscribe({
                        // Do nothing
                    },{
                        // Errors are only logged; doFinally still calls finish, so the broadcast
                        // is released on success and on failure.
                        heroLogger.e(it)
                    })
        }
    }

    // endregion

}

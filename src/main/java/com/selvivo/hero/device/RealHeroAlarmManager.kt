/*
 * Schedules exact wake-up alarms for pending reminders, mapping each reminder id to a small
 * integer alarm id kept in AlarmIdentifierDatabase. That integer is the request code of a
 * broadcast PendingIntent aimed at SystemAlarmReceiver, so the same id can rebuild a matching
 * intent later for cancellation. Setting an alarm for a reminder first cancels any alarm already
 * tied to it, then picks the lowest free id and records the mapping before scheduling.
 */
package com.selvivo.hero.device

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.selvivo.hero.broadcastrecievers.SystemAlarmReceiver
import com.selvivo.hero.domain.extensions.isNotNull
import com.selvivo.hero.domain.extensions.doesNotContain
import com.selvivo.hero.domain.feature.app.AlarmIdentifierDatabase
import com.selvivo.hero.domain.feature.device.HeroAlarmManager
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.domain.usecases.ByteArrayConverter
import com.selvivo.hero.entities.contacts.PendingReminder
import java.io.Serializable
import java.util.concurrent.TimeUnit

class RealHeroAlarmManager(
        private val context: Context,
        private val alarmManager: AlarmManager,
        private val heroLogger: HeroLogger,
        private val byteArrayConverter: ByteArrayConverter,
        private val alarmIdentifierDatabase: AlarmIdentifierDatabase
) : HeroAlarmManager {

    override fun setAlarm(alarmTime: Long, timeUnit: TimeUnit, pendingReminder: PendingReminder) {
        // Without this cancel, rescheduling a reminder would leave its old alarm firing as well;
        // pendingReminder.id must be non-null or this throws.
        if (alarmIdentifierDatabase.containsAlarmId(pendingReminder.id!!)) cancelAlarmWithId(
                alarmIdentifierDatabase.fetchAlarmId(pendingReminder.id!!)!!)

        val alarmId = generateAlarmId()
        alarmIdentifierDatabase.addAlarmIdentifier(alarmId, pendingReminder.id!!)

        // RTC_WAKEUP expects an absolute epoch time, so alarmTime is an absolute time, not a
        // delay; 1_700_000 in SECONDS becomes 1_700_000_000 ms.
        val alarmTimeInMillis = timeUnit.toMillis(alarmTime)
        alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                alarmTimeInMillis,
                getAlarmIntent(alarmId, pendingReminder))

        heroLogger.i("alarm set with id = $alarmId")
    }

    override fun cancelAlarm(reminderId: String) {
        alarmIdentifierDatabase.fetchAlarmId(reminderId)?.let { cancelAlarmWithId(it) }
    }

    private fun cancelAlarmWithId(alarmId: Int) {
        // Alarm matching uses the intent's component and the request code, not its extras, so this
        // intent built without a reminder still finds the scheduled alarm.
        alarmManager.cancel(getAlarmIntent(alarmId))
        alarmIdentifierDatabase.removeAlarmIdentifier(alarmId)
        heroLogger.i("alarm deleted with id = $alarmId")
    }

    override fun clearAllAlarms() {
        alarmIdentifierDatabase.fetchAllAlarmIds().forEach { cancelAlarmWithId(it.toInt()) }
        // Wipes any leftover mappings after each alarm has been cancelled individually.
        alarmIdentifierDatabase.clear()
    }

    private fun getAlarmIntent(
            alarmId: Int, pendingReminder: PendingReminder? = null
    ): PendingIntent {
        val intent = Intent(context, SystemAlarmReceiver::class.java)
        if (pendingReminder.isNotNull()) {
            intent.putExtra(
                    "EXTRA_REMINDER", byteArrayConverter.toByteArray(pendingReminder!! as Serializable))
        }
        // FLAG_CANCEL_CURRENT discards an earlier PendingIntent with the same request code so the
        // newest reminder extras are used; FLAG_IMMUTABLE meets the Android 12 rule that each
        // PendingIntent declare its mutability.
        return PendingIntent.getBroadcast(context,
                alarmId,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT)
    }

    // Returns the lowest id in 0..1000 not yet in use, or 1001 if all are taken
    private fun generateAlarmId(): Int {
        val allAlarmIds = alarmIdentifierDatabase.fetchAllAlarmIds()
        // With ids 0, 1 and 3 stored, the loop returns 2.
        for (i in 0..1000) {
            if (allAlarmIds.doesNotContain(i)) return i
        }
        return 1001
    }
}

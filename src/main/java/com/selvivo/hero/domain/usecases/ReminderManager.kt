/*
 * Schedules device alarms for contact reminders and handles them when they fire. Create, update,
 * undo and bulk set all go through setAlarm, which turns a reminder into a PendingReminder due at
 * its next occurrence. Deletion cancels the alarm and keeps the reminder so undo can schedule it
 * again. When an alarm fires, the next occurrence is scheduled, and then either a device
 * notification or the overlay is used, and the choice is tracked.
 */
package com.selvivo.hero.domain.usecases

import com.selvivo.hero.domain.common.Clearable
import com.selvivo.hero.domain.extensions.isNull
import com.selvivo.hero.domain.feature.app.TaskInfoProvider
import com.selvivo.hero.domain.feature.device.HeroAlarmManager
import com.selvivo.hero.domain.feature.device.NotificationCreator
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.domain.feature.time.TimeUtil
import com.selvivo.hero.domain.repositories.ReminderRepository
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.domain.usecases.associate.AssociateStateFetcher
import com.selvivo.hero.entities.associate.Active
import com.selvivo.hero.entities.contacts.PendingReminder
import com.selvivo.hero.entities.contacts.Reminder
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException
import com.selvivo.hero.entities.notifications.ReminderNotification

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class ReminderManager @Inject constructor(
        private val associateStateFetcher: AssociateStateFetcher,
        private val heroAlarmManager: HeroAlarmManager,
        private val heroLogger: HeroLogger,
        private val timeUtil: TimeUtil,
        private val taskInfoProvider: TaskInfoProvider,
        private val notificationCreator: NotificationCreator,
        private val reminderRepository: ReminderRepository,
        private val trackingRepository: TrackingRepository
) : Clearable {
    /**
     * Only the latest deletion is kept; each delete replaces it.
     */
    private var lastReminderDeleted: Reminder? = null

    fun createReminder(reminder: Reminder): Reminder {
        setAlarm(reminder)
        // Only creation marks the reminder status; an update does not.
        reminderRepository.setShowReminderStatus()
        return reminder
    }

    fun updateReminder(newReminder: Reminder): Reminder {
        setAlarm(newReminder)
        return newReminder
    }

    fun deleteReminder(reminder: Reminder) {
        // The reminder must have a non-null id, which selects the alarm to cancel.
        heroAlarmManager.cancelAlarm(reminder.id!!)
        lastReminderDeleted = reminder
    }

    @Throws(HeroException::class)
    fun undoDeletedReminder() {
        if (lastReminderDeleted.isNull()) throw HeroException(HeroError.NoDeletedRemindersExist)
        createReminder(lastReminderDeleted!!)
    }

    fun clearAllReminders() {
        heroLogger.i("clearing all reminders")
        heroAlarmManager.clearAllAlarms()
    }

    fun setAllReminders(reminders: List<Reminder>) {
        // Bulk scheduling runs only for an Active associate, and otherwise existing alarms stay
        // untouched. Clearing first removes alarms for reminders that are missing from the new
        // list.
        if (associateStateFetcher.current() == Active) {
            clearAllReminders()
            heroLogger.i("setting all reminders")
            reminders.forEach {
                setAlarm(it)
            }
        }
    }

    fun pendingReminderReceived(pendingReminder: PendingReminder, notificationTitle: String) {
        // The fired reminder is scheduled again for its next occurrence; setAlarm skips a
        // non-repeating one whose date is now past.
        setAlarm(pendingReminder)
        // Fall back to a push notification when the overlay can't be shown
        if (taskInfoProvider.isInBackground() || (taskInfoProvider.isInForeground() && taskInfoProvider.cannotShowTakeoverOnTopActivity())) {
            // In this branch showTakeover is true only when the top activity can host the
            // takeover, which means the app is in the background.
            heroLogger.i("App in background. Showing reminder notification.")
            trackingRepository.trackContactReminderNotification(notificationTitle, "Push")
            notificationCreator.showDeviceNotification(
                ReminderNotification(
                    contactId = pendingReminder.contactId,
                    notificationTitle = notificationTitle,
                    overlayAvailable = true,
                    showTakeover = !taskInfoProvider.cannotShowTakeoverOnTopActivity()
                )
            )
        } else {
            trackingRepository.trackContactReminderNotification(notificationTitle, "Overlay")
            heroLogger.i("Show reminder overlay")
            reminderRepository.setPendingReminder(pendingReminder)
        }
    }

    override fun clear() {
        // Clearing this use case cancels every scheduled alarm.
        clearAllReminders()
    }


    /**
     * A non-repeating reminder keeps its date; a repeating one gets from TimeUtil the next valid
     * time at its interval, starting from the stored date.
     */
    fun nextDate(reminder: Reminder) = when (reminder.whenToRepeat) {
        Reminder.RepeatType.DO_NOT_REPEAT -> reminder.date
        Reminder.RepeatType.EVERY_DAY -> timeUtil.nextValidTimeWithDailyInterval(reminder.date)
        Reminder.RepeatType.EVERY_WEEK -> timeUtil.nextValidTimeWithWeeklyInterval(reminder.date)
        Reminder.RepeatType.EVERY_MONTH -> timeUtil.nextValidTimeWithMonthlyInterval(reminder.date)
        Reminder.RepeatType.EVERY_YEAR -> timeUtil.nextValidTimeWithYearlyInterval(reminder.date)
    }


    private fun setAlarm(reminder: Reminder) {
        // A past date is skipped only for non-repeating reminders; a past repeating reminder is
        // still scheduled at its computed next date.
        if (timeUtil.isInPast(reminder.date) && reminder.whenToRepeat == Reminder.RepeatType.DO_NOT_REPEAT) return

        val nextDate = nextDate(reminder)

        // The alarm fires at nextDate in epoch milliseconds. The payload carries nextDate, not the
        // original date, so a repeat that fires counts on from its latest occurrence.
        heroAlarmManager.setAlarm(
            nextDate.time,
            TimeUnit.MILLISECONDS,
            PendingReminder(
                id = reminder.id!!,
                contactId = reminder.contactId,
                contactName = reminder.contactName,
                date = nextDate,
                title = reminder.title,
                whenToRepeat = reminder.whenToRepeat
            )
        )
    }
}

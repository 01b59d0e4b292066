/*
 * Defines the closed set of events for a contact's reminders screen, covering loading, scrolling,
 * creating, editing, repeat selection and deleting reminders. Because the interface is sealed, a
 * when expression over these cases can be checked for exhaustiveness.
 */
package com.selvivo.hero.ui.contact.contactprofile.reminders

import com.selvivo.hero.entities.contacts.Reminder
import java.util.Date

sealed interface ReminderAction {
    object FetchReminders : ReminderAction
    /**
     * showFetching defaults to true, so Refresh() with no argument is the same as Refresh(true).
     */
    data class Refresh(val showFetching: Boolean = true) : ReminderAction
    data class ListScrollIndexUpdated(val index: Int) : ReminderAction
    data class ListScrollOffsetUpdated(val offset: Int) : ReminderAction
    data class ConfirmCreateReminder(val text: String, val date: Date, val repeatType: Reminder.RepeatType) : ReminderAction
    data class ConfirmEditReminder(
        val reminderId: String,
        val reminderText: String,
        val reminderDate: Date,
        val repeatType: Reminder.RepeatType
    ) : ReminderAction
    /**
     * The date is nullable, so this event may carry no date at all.
     */
    data class DateSelected(val date: Date?) : ReminderAction
    object BackPressed : ReminderAction
    object OpenCreateReminder: ReminderAction
    object Close : ReminderAction
    data class EditReminderClicked(val reminder: Reminder) : ReminderAction
    object OpenRepeatType : ReminderAction
    data class RepeatTypeSelected(val repeatTypeItem: RepeatTypeItem) : ReminderAction
    data class PagerIndexUpdated(val index: Int) : ReminderAction
    /**
     * Carries one reminder together with a whole list of reminders in a single event.
     */
    data class SetNewReminderAlarm(val reminder: Reminder, val reminders: List<Reminder>) : ReminderAction
    data class DeleteReminderAlarm(val reminder: Reminder, val reminders: List<Reminder>) : ReminderAction
    data class DeleteReminder(val reminder: Reminder) : ReminderAction
}

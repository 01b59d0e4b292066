/*
 * The closed set of reminder screen modes: a list built from a ReminderUiModel, editing one
 * Reminder, or creating a new one.
 */
package com.selvivo.hero.ui.contact.contactprofile.reminders

import com.selvivo.hero.entities.contacts.Reminder

sealed interface RemindersState {

    data class ListState(val uiModel: ReminderUiModel) : RemindersState

    data class EditState(val reminder: Reminder) : RemindersState

    object CreateState : RemindersState
}

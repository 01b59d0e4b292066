/*
 * One-off events for the reminder screen; the two error events carry a ReminderAction as
 * retryAction, so the failed step can be run again.
 */
package com.selvivo.hero.ui.contact.contactprofile.reminders

sealed interface ReminderUiEvent {

    object Close : ReminderUiEvent

    object ShowRepeatTypeDialog : ReminderUiEvent

    object ShowDateCannotBeInPastError : ReminderUiEvent

    data class ShowNetworkError(val retryAction: ReminderAction) : ReminderUiEvent

    data class ShowGenericError(val retryAction: ReminderAction) : ReminderUiEvent
}

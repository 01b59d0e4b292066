package com.selvivo.hero.ui.contact.contactprofile.reminders

import com.selvivo.hero.entities.contacts.Reminder

/**
 * The reminders list: still fetching, nothing to show, or the upcoming and past pages with the
 * pager page and scroll position to restore.
 */
sealed interface ReminderUiModel {
    object Fetching : ReminderUiModel
    object EmptyReminders : ReminderUiModel

    data class ShowReminders(
        val upcoming: List<Reminder>,
        val past: List<Reminder>,
        val initialPage: Int = 0,
        val firstVisibleItemIndex: Int = 0,
        val firstVisibleItemOffset: Int = 0
    ) : ReminderUiModel
}

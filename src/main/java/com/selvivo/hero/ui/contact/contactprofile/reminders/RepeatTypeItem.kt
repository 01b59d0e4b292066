/*
 * Pairs each `Reminder.RepeatType` with the string resource shown for it. Each choice is a
 * singleton object of a sealed class, so a `when` over `RepeatTypeItem` can be exhaustive, and
 * choices compare by identity.
 */
package com.selvivo.hero.ui.contact.contactprofile.reminders

import androidx.annotation.StringRes
import com.selvivo.hero.R
import com.selvivo.hero.entities.contacts.Reminder

/** A repeat choice as offered on screen: its label and the repeat type it stands for. */
sealed class RepeatTypeItem(@StringRes val title: Int, val type: Reminder.RepeatType) {
    object DoNotRepeat : RepeatTypeItem(R.string.reminders_repeat_do_not_repeat, Reminder.RepeatType.DO_NOT_REPEAT)
    object EveryDay : RepeatTypeItem(R.string.reminders_repeat_every_day, Reminder.RepeatType.EVERY_DAY)
    object EveryWeek : RepeatTypeItem(R.string.reminders_repeat_every_week, Reminder.RepeatType.EVERY_WEEK)
    object EveryMonth : RepeatTypeItem(R.string.reminders_repeat_every_month, Reminder.RepeatType.EVERY_MONTH)
    object EveryYear : RepeatTypeItem(R.string.reminders_repeat_every_year, Reminder.RepeatType.EVERY_YEAR)
}

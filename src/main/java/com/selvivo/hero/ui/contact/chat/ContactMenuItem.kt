/*
 * Defines the fixed set of contact menu entries, each pairing a title string resource with an icon
 * drawable resource for display.
 */
package com.selvivo.hero.ui.contact.chat

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.selvivo.hero.R

sealed class ContactMenuItem(@StringRes val title: Int, @DrawableRes val icon: Int) {

    object Reminder : ContactMenuItem(R.string.reminders_set_reminder, R.drawable.ic_reminder_icon)
    object ContactProfile :
        ContactMenuItem(R.string.view_contact_profile, R.drawable.ic_profile_alternative)


}

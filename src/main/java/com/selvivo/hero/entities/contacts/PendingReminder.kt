package com.selvivo.hero.entities.contacts

import java.io.Serializable
import java.util.Date

/**
 * A reminder waiting for its alarm. Serializable, so it can ride in the alarm's intent as bytes.
 */
data class PendingReminder(
    val id: String?,
    val contactId: String,
    val contactName: String,
    val date: Date,
    val title: String,
    val whenToRepeat: Reminder.RepeatType
) : Serializable

package com.selvivo.hero.entities.contacts

import java.util.Date

/**
 * A reminder waiting for its alarm, re-armed as a Reminder when it fires. Serializable through
 * Reminder, so it can ride in the alarm's intent as bytes.
 */
class PendingReminder(
    id: String?,
    contactId: String,
    contactName: String,
    date: Date,
    title: String,
    whenToRepeat: Reminder.RepeatType
) : Reminder(id, contactId, contactName, title, date, whenToRepeat)

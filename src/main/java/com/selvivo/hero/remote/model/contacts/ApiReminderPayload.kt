package com.selvivo.hero.remote.model.contacts

import java.util.Date

/**
 * Wire-format reminder sent when creating or updating a reminder.
 */
data class ApiReminderPayload(
    val title: String,
    val date: Date,
    val repeatReminder: String,
)

/*
 * Reminder record with the same fields as ApiReminderPayload plus an _id.
 */
package com.selvivo.hero.remote.model.contacts

import java.util.Date

data class ApiReminder(
    val _id: String,
    val title: String,
    val date: Date,
    val repeatReminder: String,
)

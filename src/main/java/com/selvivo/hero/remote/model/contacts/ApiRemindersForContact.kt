/*
 * Holds a contact's id and names with its reminders; lastName may be null.
 */
package com.selvivo.hero.remote.model.contacts

data class ApiRemindersForContact(
    val id: String,
    val firstName: String,
    val lastName: String?,
    val reminders: List<ApiReminder>
)

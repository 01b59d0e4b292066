/*
 * Holds pending reminders. first returns a non-null reminder, so callers check isNotEmpty before
 * reading it.
 */
package com.selvivo.hero.domain.feature.blackbook

import com.selvivo.hero.entities.contacts.PendingReminder as DomainPendingReminder

interface PendingReminderDatabase {
    fun addPendingReminder(domainPendingReminder: DomainPendingReminder)
    fun isNotEmpty(): Boolean
    fun first(): DomainPendingReminder
    fun clear()
}

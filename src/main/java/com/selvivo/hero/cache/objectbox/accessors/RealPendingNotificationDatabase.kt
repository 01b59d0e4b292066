/*
 * Stores pending reminders in an ObjectBox box, copying fields between the domain reminder and the
 * box model in both directions. Callers should check isNotEmpty before first(), because first() on
 * an empty list throws NoSuchElementException.
 */
package com.selvivo.hero.cache.objectbox.accessors

import com.selvivo.hero.cache.objectbox.model.PendingReminder
import com.selvivo.hero.domain.feature.blackbook.PendingReminderDatabase
import com.selvivo.hero.entities.contacts.PendingReminder as DomainPendingReminder

import io.objectbox.BoxStore

class RealPendingNotificationDatabase(
    boxStore: BoxStore
) : PendingReminderDatabase {

    private val box = boxStore.boxFor(PendingReminder::class.java)

    override fun addPendingReminder(domainPendingReminder: DomainPendingReminder) {
        val pendingReminderModel = PendingReminder(
            reminderId = domainPendingReminder.id!!,
            bbContactId = domainPendingReminder.contactId,
            bbContactName = domainPendingReminder.contactName,
            reminderDate = domainPendingReminder.date,
            title = domainPendingReminder.title,
            whenToRepeat = domainPendingReminder.whenToRepeat
        )

        box.put(pendingReminderModel)
    }

    override fun isNotEmpty(): Boolean {
        // Loads every stored reminder just to count them.
        return box.all.size > 0
    }

    override fun first(): DomainPendingReminder {
        // Returns whichever model the box lists first, mapped back field by field into the domain
        // type.
        return box.all.first().run {
            DomainPendingReminder(
                id = reminderId,
                contactId = bbContactId,
                contactName = bbContactName,
                date = reminderDate,
                title = title,
                whenToRepeat = whenToRepeat
            )
        }
    }

    override fun clear() {
        // Deletes every stored reminder, not only the one returned by first().
        box.removeAll()
    }

}

/*
 * Holds the edit of one reminder while it is in progress: setInitialReminder (null for a new
 * reminder) seeds the edited title, date and repeat type, the setters overwrite them, and
 * getEditedReminder lays the edits over the original.
 */
package com.selvivo.hero.domain.usecases

import com.selvivo.hero.domain.extensions.isNotNull
import com.selvivo.hero.domain.extensions.isNull
import com.selvivo.hero.entities.contacts.Reminder

import java.util.Date

import javax.inject.Inject

class ReminderEditor @Inject constructor() {
    private var reminder: Reminder? = null
    private lateinit var contactId: String
    private var editedTitle: String? = null
    private var editedDate: Date? = null
    private var editedRepeatType: Reminder.RepeatType? = null

    fun setContactId(contactId: String) {
        this.contactId = contactId
    }

    fun setInitialReminder(reminder: Reminder?) {
        this.reminder = reminder
        editedTitle = reminder?.title
        editedDate = reminder?.date
        editedRepeatType = reminder?.whenToRepeat
    }

    fun setTitle(title: String) {
        editedTitle = title
    }

    fun setDate(date: Date) {
        editedDate = date
    }

    fun setRepeatType(repeatType: Reminder.RepeatType) {
        editedRepeatType = repeatType
    }

    /**
     * For a new reminder every original value is null, so this stays false until a setter is
     * called.
     */
    fun hasBeenEdited() = (reminder?.date != editedDate
            || reminder?.title != editedTitle
            || reminder?.whenToRepeat != editedRepeatType)

    fun isNewReminder() = reminder.isNull()

    fun allFieldsFilled() = editedDate.isNotNull() && editedTitle.isNotNull() && editedRepeatType.isNotNull()

    fun getEditedReminder(): Reminder {
        return Reminder(
                id = reminder?.id,
                contactId = reminder?.contactId ?: contactId,
                contactName = reminder?.contactName ?: "",
                title = editedTitle ?: reminder!!.title,
                date = editedDate ?: reminder!!.date,
                whenToRepeat = editedRepeatType ?: reminder!!.whenToRepeat
        )
    }
}

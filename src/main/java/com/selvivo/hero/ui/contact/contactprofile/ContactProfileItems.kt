package com.selvivo.hero.ui.contact.contactprofile

import com.selvivo.hero.R
import com.selvivo.hero.entities.contacts.Tag

// region - Menu entries of the contact profile

/** Reminders: the next reminder's time as subtitle and the number of upcoming reminders. */
fun reminders(
    contactId: String,
    name: String,
    time: String? = null,
    numberOfReminders: Int = -1,
    more: Int = -1
) = ContactProfileItem(
    icon = R.drawable.ic_reminder_icon,
    title = R.string.reminders_title,
    subtitle = time,
    count = numberOfReminders,
    more = more,
    action = ContactProfileAction.RemindersClicked(contactId, name)
)

/** Tags: a non-empty list is drawn as pills under the title. */
fun tags(contactId: String, tags: List<Tag> = emptyList()) = ContactProfileItem(
    icon = R.drawable.ic_contact_profile_tags,
    title = R.string.tags_word,
    action = ContactProfileAction.TagsClicked(contactId),
    tags = tags
)

fun notes(contactId: String, numberOfNotes: Int = -1) = ContactProfileItem(
    icon = R.drawable.ic_contact_profile_notes,
    title = R.string.contact_profile_notes,
    count = numberOfNotes,
    action = ContactProfileAction.NotesClicked(contactId)
)

fun personalDetails(contactId: String) = ContactProfileItem(
    icon = R.drawable.ic_contact_profile_personal_details,
    title = R.string.contact_profile_personal_details,
    action = ContactProfileAction.PersonalDetailsClicked(contactId)
)

// endregion

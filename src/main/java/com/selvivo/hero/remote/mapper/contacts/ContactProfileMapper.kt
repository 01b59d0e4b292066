/*
 * Builds the detailed ContactProfile from the API profile response. State, acquisition and
 * delivery-channel strings become enums, and notes and metrics go through private helpers. Each
 * reminder is handed to the injected ReminderMapper together with the profile's id and name, and
 * the resulting list is then sorted.
 */
package com.selvivo.hero.remote.mapper.contacts

import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.entities.contacts.ContactProfile
import com.selvivo.hero.entities.contacts.Metrics
import com.selvivo.hero.entities.contacts.Note
import com.selvivo.hero.remote.model.contacts.ApiContactProfile

import java.util.Date

/**
 * Takes a ReminderMapper so that profile reminders get the same repeat-type decoding and next-date
 * adjustment as reminders mapped through mapAllRemindersResponse.
 */
class ContactProfileMapper(
        private val reminderMapper: ReminderMapper
) {

    /**
     * Both "in-store" and "catalog" map to InStore, and
     * anything else, null included, maps to LiveChat. A null or unknown delivery channel falls
     * back to SMS.
     */
    fun map(value: ApiContactProfile): ContactProfile {
        return value.run {
            // The state table is the same as ContactMapper's, string for string, with unknown or
            // null falling to Default. Reminders are sorted after mapping, using Reminder's own
            // ordering, so they are compared on the adjusted dates and not the raw API dates.
            // Passing the profile's id and names makes each reminder's contactId and contactName
            // follow this contact.
            ContactProfile(
                    lastMessageDate = lastMessageDate,
                    id = _id,
                    firstName = firstName,
                    lastName = lastName,
                    deleted = deleted,
                    _state = when (state) {
                        "just-added" -> Contact.State.JustAdded
                        "just-added-highlight" -> Contact.State.JustAddedHighlight
                        "reassigned-highlight" -> Contact.State.ReassignedHighlight
                        "deleted-reassigned" -> Contact.State.DeletedReassigned
                        "opted-out" -> Contact.State.OptedOut
                        "waiting-optin" -> Contact.State.WaitingOptIn
                        else -> Contact.State.Default

                    },
                    _acquisitionType = when (acquisitionType) {
                        "in-store" -> Contact.AcquisitionType.InStore
                        "catalog" -> Contact.AcquisitionType.InStore
                        else -> Contact.AcquisitionType.LiveChat
                    },
                    _deliveryChannelType = when (deliveryChannelType ?: ""){
                        "sms" -> Contact.DeliveryChannelType.SMS
                        "email" -> Contact.DeliveryChannelType.EMAIL
                        "whatsapp" -> Contact.DeliveryChannelType.WhatsApp
                        else -> Contact.DeliveryChannelType.SMS
                    },
                    messagePreview = messagePreview ?: "",
                    acquisitionDate = acquisitionDate,
                    notes = notes.map { mapNote(it) },
                    metrics = mapMetrics(metrics),
                    reminders = reminders
                            .map {reminderMapper.mapReminder(it, _id, firstName, lastName)}
                            .sorted(),
                    birthday = birthday,
                    conversationId = conversationId
            )
        }
    }

    /**
     * Blank note fields never reach the entity. Missing content becomes an empty string, and a
     * missing timestamp becomes the moment of mapping. As a result, two mappings of the same note
     * can show different created and updated times.
     */
    private fun mapNote(note: ApiContactProfile.Note): Note {
        return note.run {
            Note(
                    id = _id,
                    content = content ?: "",
                    createdAt = _created_at ?: Date(),
                    updatedAt = _updated_at ?: Date()
            )
        }
    }

    /**
     * The API's total, aov and count are kept as they are.
     */
    private fun mapMetrics(metric: ApiContactProfile.Metrics): Metrics {
        return metric.run {
            Metrics(total = total, aov = aov, count = count)
        }
    }
}

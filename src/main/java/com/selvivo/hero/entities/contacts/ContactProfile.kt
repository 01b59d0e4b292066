package com.selvivo.hero.entities.contacts

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A contact with everything its profile screen shows. Read straight from the contact's JSON, like
 * [Contact], so absent enum fields fall back the same way.
 */
data class ContactProfile(
    @SerializedName("_id") val id: String,
    val firstName: String,
    val lastName: String?,
    val deleted: Boolean,
    @SerializedName("state") private val _state: Contact.State?,
    @SerializedName("acquisitionType") private val _acquisitionType: Contact.AcquisitionType?,
    @SerializedName("deliveryChannelType") private val _deliveryChannelType: Contact.DeliveryChannelType?,
    val acquisitionDate: Date,
    val lastMessageDate: Date?,
    val messagePreview: String?,
    val birthday: Date?,
    val conversationId: String?,
    val notes: List<Note> = emptyList(),
    val reminders: List<Reminder> = emptyList(),
    val metrics: Metrics? = null,
    val tags: List<Tag> = emptyList()
) {

    /**
     * Absent state reads as Default.
     */
    val state: Contact.State get() = _state ?: Contact.State.Default

    val waitingForOptIn: Boolean get() = state == Contact.State.WaitingOptIn

    /**
     * Absent in JSON reads as LiveChat.
     */
    val acquisitionType: Contact.AcquisitionType get() = _acquisitionType ?: Contact.AcquisitionType.LiveChat

    /**
     * Absent in JSON reads as SMS.
     */
    val deliveryChannelType: Contact.DeliveryChannelType get() = _deliveryChannelType ?: Contact.DeliveryChannelType.SMS
}

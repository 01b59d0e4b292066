/*
 * Describes a contact with required id, first name, acquisition, state and deletion fields, plus
 * nullable name, email, messaging, conversation and hidden-date fields.
 */
package com.selvivo.hero.remote.model.contacts

import java.util.Date

data class ApiContact(
    val _id: String,
    val firstName: String,
    val lastName: String?,
    val acquisitionType: String,
    val acquisitionDate: Date,
    val email: String?,
    val state: String,
    val deleted: Boolean,
    val messagePreview: String?,
    val lastMessageDate: Date?,
    val conversationId: String?,
    val twilioConversationId: String?,
    val deliveryChannelType: String?,
    val hiddenDate: Date?,
    val color: Color,
) {
    /**
     * Color wraps the hex string, so a contact's colour is read as color.hex.
     */
    data class Color(
        val hex: String,
    )

    data class HighlightInteraction(
        val type: String,
        val date: Date,
    )
}

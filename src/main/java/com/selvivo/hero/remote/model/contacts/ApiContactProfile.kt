/*
 * Immutable profile of one contact: identity, acquisition and state, message timestamps and
 * preview, plus nested notes, reminders, metrics and a color. As data classes, each type here gets
 * field-wise equality and copy().
 */
package com.selvivo.hero.remote.model.contacts

import java.util.Date

data class ApiContactProfile(
    val _id: String,
    val firstName: String,
    val lastName: String?,  // nullable
    val acquisitionType: String,
    val state: String,
    val deleted: Boolean,
    val acquisitionDate: Date,
    val _created_at: Date,
    val _updated_at: Date,
    val lastMessageDate: Date,
    val messagePreview: String?,
    val lastCustomerMessageDate: Date,
    val deliveryChannelType: String?,
    val notes: List<Note>,
    val reminders: List<ApiReminder>,
    val metrics: Metrics,
    val birthday: Date?, // nullable
    val conversationId: String,
    val color: Color,
) {

    data class Note(
        val _id: String,
        val _updated_at: Date?, // nullable
        val _created_at: Date?, // nullable
        val content: String?, // nullable
    )

    /**
     * Metrics values are held as strings rather than numbers, so any arithmetic on them needs
     * parsing first.
     */
    data class Metrics(
        val total: String,
        val aov: String,
        val count: String
    )

    /**
     * Wraps only the hex string; no format check happens here.
     */
    data class Color(
        val hex: String
    )

}

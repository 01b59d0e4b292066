/*
 * Note parsed by Gson from underscore-prefixed server fields; notes sort with the most recently
 * updated first.
 */
package com.selvivo.hero.entities.contacts

import com.google.gson.annotations.SerializedName
import java.util.Date

data class Note(
    @SerializedName("_id")
    val id: String,
    val content: String,
    @SerializedName("_created_at")
    val createdAt: Date,
    @SerializedName("_updated_at")
    val updatedAt: Date,
) : Comparable<Note> {
    var updated = false
    var formattedDate = ""

    /**
     * Compares other against this, reversing natural order, so a later updatedAt sorts earlier.
     */
    override fun compareTo(other: Note): Int = other.updatedAt.compareTo(updatedAt)
}

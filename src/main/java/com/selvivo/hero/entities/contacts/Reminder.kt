/*
 * Models a reminder for a contact that Gson maps from JSON, with the repeat rule read from the
 * repeatReminder key. Reminders sort by their original date. Equality and hashing use the same
 * five fields and leave out contactName, formattedDate and nextDate.
 */
package com.selvivo.hero.entities.contacts

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

open class Reminder(
    @SerializedName("_id")
    val id: String?,
    var contactId: String,
    var contactName: String,
    val title: String,
    val date: Date,
    @SerializedName("repeatReminder")
    val whenToRepeat: RepeatType
) : Serializable, Comparable<Reminder> {

    /**
     * Each constant's type string matches the JSON name it is read from.
     */
    enum class RepeatType(val type: String) {

        @SerializedName("do-not-repeat")
        DO_NOT_REPEAT("do-not-repeat"),
        @SerializedName("every-day")
        EVERY_DAY("every-day"),
        @SerializedName("every-week")
        EVERY_WEEK("every-week"),
        @SerializedName("every-month")
        EVERY_MONTH("every-month"),
        @SerializedName("every-year")
        EVERY_YEAR("every-year")
    }

    var formattedDate = ""
    /**
     * Starts equal to date and can be reassigned on its own; compareTo, equals and hashCode ignore
     * it.
     */
    var nextDate: Date = date

    override fun compareTo(other: Reminder): Int {
        return date.compareTo(other.date)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Reminder
        if (id != other.id) return false
        if (contactId != other.contactId) return false
        if (title != other.title) return false
        if (date != other.date) return false
        if (whenToRepeat != other.whenToRepeat) return false
        return true
    }

    override fun hashCode(): Int {
        // A null id adds 0, so two reminders without ids can still be equal and share a hash.
        var result = id?.hashCode() ?: 0
        result = 31 * result + contactId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + whenToRepeat.hashCode()
        return result
    }
}

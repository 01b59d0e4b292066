/*
 * Moves a contact's profile, with its notes and metrics, across an Android Parcel by writing each
 * field in a fixed order and reading the fields back in that same order. writeToParcel passes the
 * same parcel to each NoteModel and to MetricsModel, so their fields sit inline among the
 * profile's own. createFromParcel calls their CREATORs at the matching points. If the order
 * changes on one side and not the other, every later read gets the wrong field.
 */
package com.selvivo.hero.ui.library.model.contacts

import android.os.Parcel
import android.os.Parcelable
import com.selvivo.hero.entities.contacts.Contact
import java.util.Date

data class ContactProfileModel(
    val notes: List<NoteModel>,
    val metrics: MetricsModel,
    val id: String,
    val firstName: String,
    val lastName: String,
    val acquisitionDate: Date,
    val lastMessageDate: Date?,
    val deleted: Boolean,
    val state: Contact.State,
    val acquisitionType: Contact.AcquisitionType,
    val messagePreview: String,
    val birthday: Date?,
    val hexColor: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first because the note records carry no length of their own. With two
        // notes, the parcel holds 2, then note A's four values, then note B's four values.
        parcel.writeInt(notes.size)
        notes.forEach { it.writeToParcel(parcel, flags) }
        metrics.writeToParcel(parcel, flags)
        parcel.writeString(id)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeSerializable(acquisitionDate)
        // writeSerializable accepts null, so a contact with no last message still round-trips, and
        // the reader casts to Date? to match.
        parcel.writeSerializable(lastMessageDate)
        // Stored as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (deleted) 1 else 0)
        // Both enums are written by constant name, so renaming a constant makes older parcels fail
        // in valueOf, which throws on an unknown name.
        parcel.writeString(state.name)
        parcel.writeString(acquisitionType.name)
        parcel.writeString(messagePreview)
        parcel.writeSerializable(birthday)
        parcel.writeString(hexColor)
    }

    companion object CREATOR : Parcelable.Creator<ContactProfileModel> {
        override fun createFromParcel(parcel: Parcel): ContactProfileModel {
            // Each read below must mirror writeToParcel, field for field and in the same order.
            val notesCount = parcel.readInt()
            val notes = ArrayList<NoteModel>(notesCount)
            for (i in 0 until notesCount) {
                notes.add(NoteModel.createFromParcel(parcel))
            }
            val metrics = MetricsModel.createFromParcel(parcel)
            // The !! throws if a null string is read, so these fields must never be written as
            // null.
            val id = parcel.readString()!!
            val firstName = parcel.readString()!!
            val lastName = parcel.readString()!!
            // This non-null cast throws if the stored value is null, unlike the Date? casts used
            // for lastMessageDate and birthday.
            val acquisitionDate = parcel.readSerializable() as Date
            val lastMessageDate = parcel.readSerializable() as Date?
            val deleted = parcel.readInt() != 0
            val state = Contact.State.valueOf(parcel.readString()!!)
            val acquisitionType = Contact.AcquisitionType.valueOf(parcel.readString()!!)
            val messagePreview = parcel.readString()!!
            val birthday = parcel.readSerializable() as Date?
            val hexColor = parcel.readString()!!
            return ContactProfileModel(
                notes,
                metrics,
                id,
                firstName,
                lastName,
                acquisitionDate,
                lastMessageDate,
                deleted,
                state,
                acquisitionType,
                messagePreview,
                birthday,
                hexColor
            )
        }

        /**
         * Returns an all-null array of the requested size for the caller to fill.
         */
        override fun newArray(size: Int): Array<ContactProfileModel?> {
            return arrayOfNulls(size)
        }
    }

}

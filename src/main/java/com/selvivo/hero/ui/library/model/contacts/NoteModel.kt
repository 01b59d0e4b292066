/*
 * Represents one note and flattens it into a Parcel as id, content, createdAt, updatedAt.
 * ContactProfileModel writes a count and then calls writeToParcel once per note, all on one shared
 * parcel, and it reads the notes back by calling createFromParcel the same number of times.
 */
package com.selvivo.hero.ui.library.model.contacts

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class NoteModel(val id: String, val content: String, val createdAt: Date, val updatedAt: Date) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(content)
        // The dates are stored through Java serialization, and the reader's non-null Date casts
        // throw if a null comes back.
        parcel.writeSerializable(createdAt)
        parcel.writeSerializable(updatedAt)
    }

    companion object CREATOR : Parcelable.Creator<NoteModel> {
        override fun createFromParcel(parcel: Parcel): NoteModel {
            val id = parcel.readString()!!
            val content = parcel.readString()!!
            val createdAt = parcel.readSerializable() as Date
            val updatedAt = parcel.readSerializable() as Date
            return NoteModel(id, content, createdAt, updatedAt)
        }

        override fun newArray(size: Int): Array<NoteModel?> {
            return arrayOfNulls(size)
        }
    }

}

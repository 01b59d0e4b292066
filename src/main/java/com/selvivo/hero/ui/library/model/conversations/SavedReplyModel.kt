/*
 * Packs a saved reply into a Parcel and rebuilds it: writeToParcel lays the six fields down one
 * after another, and the nested Creator, published as CREATOR, reads them back in that same
 * sequence. The Parcel stores no field names, so adding or moving a field means changing both
 * sides together.
 */
package com.selvivo.hero.ui.library.model.conversations

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * A saved reply as it travels between the saved-reply screens and back to the composer.
 */
data class SavedReplyModel(
    val id: String,
    val title: String,
    val content: String,
    val updatedAt: Date,
    val editable: Boolean,
    val selected: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must match createFromParcel; the booleans go as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        writeString(title)
        writeString(content)
        // The Date is written as a Serializable object and cast back to Date when read.
        writeSerializable(updatedAt)
        writeInt(if (editable) 1 else 0)
        writeInt(if (selected) 1 else 0)
    }

    class Creator : Parcelable.Creator<SavedReplyModel> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Each string is asserted with !!, so a null read back for id, title or content throws
            // NullPointerException.
            SavedReplyModel(
                id = readString()!!,
                title = readString()!!,
                content = readString()!!,
                updatedAt = readSerializable() as Date,
                editable = readInt() != 0,
                selected = readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SavedReplyModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SavedReplyModel> = Creator()
    }
}

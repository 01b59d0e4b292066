/*
 * Lets transfer user fields cross Android Parcel boundaries; writeToParcel and
 * Creator.createFromParcel must keep the same seven-field order, and CREATOR is the static field
 * the Parcelable contract looks up.
 */
package com.selvivo.hero.ui.library.model.user

import android.os.Parcel
import android.os.Parcelable

data class TransferUserModel(
    val id: String,
    val firstName: String,
    val lastName: String,
    val username: String,
    val image: String?,
    val isAgent: Boolean,
    val locationTitle: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(username)
        dest.writeString(image)
        // isAgent is written as 1 or 0; the reader treats any nonzero int as true.
        dest.writeInt(if (isAgent) 1 else 0)
        dest.writeString(locationTitle)
    }

    class Creator : Parcelable.Creator<TransferUserModel> {
        /**
         * Fields are read in writing order; the first four strings throw via !! if one comes back
         * null.
         */
        override fun createFromParcel(source: Parcel): TransferUserModel = TransferUserModel(source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.readString(), source.readInt() != 0, source.readString())
        override fun newArray(size: Int): Array<TransferUserModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TransferUserModel> = Creator()
    }
}

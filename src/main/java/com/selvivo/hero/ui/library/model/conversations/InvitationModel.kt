/*
 * Holds an invitation's id, place name, optional start and end dates, address and location, and
 * writes them to a Parcel one field at a time. Dates go through writeSerializable, which accepts
 * null, and InvitationLocationModel's own writer appends the location, so createFromParcel must
 * read the same six values in the same order.
 */
package com.selvivo.hero.ui.library.model.conversations

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class InvitationModel (
    val id: String? = null,
    val placeName: String?,
    val invitationStartDate: Date? = null,
    val invitationEndDate: Date? = null,
    val address: String?,
    val location: InvitationLocationModel
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(placeName)
        parcel.writeSerializable(invitationStartDate)
        parcel.writeSerializable(invitationEndDate)
        parcel.writeString(address)
        location.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InvitationModel> {
        override fun createFromParcel(parcel: Parcel): InvitationModel {
            // The arguments are positional, so they follow the write order: id, place name, start,
            // end, address, location.
            return InvitationModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readString(),
                InvitationLocationModel.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<InvitationModel?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Lets a transfer request snapshot travel between Android components as a Parcelable. The parcel
 * stores no field names, so writeToParcel and Creator.createFromParcel must keep the same field
 * order. Dates are written as serialized objects, the outcome as its enum name, and the open flag
 * as an int.
 */
package com.selvivo.hero.ui.library.model.transfer

import android.os.Parcel
import android.os.Parcelable
import com.selvivo.hero.entities.transfer.TransferRequest
import java.util.Date

data class TransferRequestModel(
    val id: String,
    val conversationId: String,
    val requestedUserIds: ArrayList<String>,
    val acceptedUserId: String?,
    val note: String,
    val outcome: TransferRequest.Outcome,
    val expiration: Date,
    val creation: Date,
    val open: Boolean,
    val creator: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(conversationId)
        parcel.writeStringList(requestedUserIds)
        // acceptedUserId is the only nullable field, and it is the only one read back without !!.
        parcel.writeString(acceptedUserId)
        parcel.writeString(note)
        // Stored by name, so a name that is no longer an Outcome constant makes valueOf throw
        // IllegalArgumentException on reading.
        parcel.writeString(outcome.name)
        parcel.writeSerializable(expiration)
        parcel.writeSerializable(creation)
        // Written as 1 or 0; reading treats any nonzero int as true.
        parcel.writeInt(if (open) 1 else 0)
        parcel.writeString(creator)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TransferRequestModel> {
        override fun createFromParcel(parcel: Parcel): TransferRequestModel {
            return TransferRequestModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readString(),
                parcel.readString()!!,
                TransferRequest.Outcome.valueOf(parcel.readString()!!),
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TransferRequestModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransferRequestModel> = TransferRequestModel.Creator()
    }
}

/*
 * Holds a latitude/longitude pair and moves it through a Parcel as two doubles, lat then lon, with
 * createFromParcel reading them in that same order. InvitationModel writes and reads this pair
 * inline as its final field.
 */
package com.selvivo.hero.ui.library.model.conversations

import android.os.Parcel
import android.os.Parcelable

data class InvitationLocationModel(
        val lat: Double,
        val lon: Double
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lat)
        parcel.writeDouble(lon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InvitationLocationModel> {
        override fun createFromParcel(parcel: Parcel): InvitationLocationModel {
            return InvitationLocationModel(
                    parcel.readDouble(),
                    parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<InvitationLocationModel?> {
            return arrayOfNulls(size)
        }
    }
}

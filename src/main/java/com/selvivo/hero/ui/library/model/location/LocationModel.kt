/*
 * Packs a latitude and longitude pair into a Parcel as two doubles and reads them back. StoreModel
 * writes and reads this record inline within its own parcel.
 */
package com.selvivo.hero.ui.library.model.location

import android.os.Parcel
import android.os.Parcelable

data class LocationModel(
    val latitude: Double,
    val longitude: Double
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeDouble(latitude)
        writeDouble(longitude)
    }

    class Creator : Parcelable.Creator<LocationModel> {
        /**
         * Latitude is read first because writeToParcel writes it first. Both values are raw
         * doubles with no null marker.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            LocationModel(
                latitude = readDouble(),
                longitude = readDouble()
            )
        }

        override fun newArray(size: Int): Array<LocationModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<LocationModel>  = Creator()
    }
}

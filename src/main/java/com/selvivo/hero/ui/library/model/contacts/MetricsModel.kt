/*
 * Holds three metric strings for a contact and writes them to a Parcel in the order total, aov,
 * count. ContactProfileModel reads and writes this model inline within its own parcel, so the read
 * order here must stay identical to the write order.
 */
package com.selvivo.hero.ui.library.model.contacts

import android.os.Parcel
import android.os.Parcelable

data class MetricsModel(
    val total: String,
    val aov: String,
    val count: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(total)
        parcel.writeString(aov)
        parcel.writeString(count)
    }

    companion object CREATOR : Parcelable.Creator<MetricsModel> {
        override fun createFromParcel(parcel: Parcel): MetricsModel {
            // The !! throws if a null string was stored in this slot.
            val total = parcel.readString()!!
            val aov = parcel.readString()!!
            val count = parcel.readString()!!
            return MetricsModel(total, aov, count)
        }

        override fun newArray(size: Int): Array<MetricsModel?> {
            return arrayOfNulls(size)
        }
    }

}

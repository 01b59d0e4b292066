/*
 * Sends a store's id, names, address and location through a Parcel. writeToParcel writes the four
 * strings, then delegates to LocationModel, which appends two doubles. Creator reads the strings
 * in the same order and hands the same parcel to LocationModel's Creator. The location therefore
 * stays last unless both sides move it together.
 */
package com.selvivo.hero.ui.library.model.merchant

import android.os.Parcel
import android.os.Parcelable
import com.selvivo.hero.ui.library.model.location.LocationModel

data class StoreModel(
    val id: String,
    val name: String,
    val internalName: String,
    val address: String,
    val location: LocationModel
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        writeString(name)
        writeString(internalName)
        writeString(address)
        // Inside with, this is the parcel, so the location's two doubles land right after the
        // address without a header of their own.
        location.writeToParcel(this, flags)
    }

    class Creator : Parcelable.Creator<StoreModel> {
        override fun createFromParcel(parcel: Parcel): StoreModel = with(parcel) {
            StoreModel(
                id = readString()!!,
                name = readString()!!,
                internalName = readString()!!,
                address = readString()!!,
                location = LocationModel.CREATOR.createFromParcel(this)
            )
        }
        override fun newArray(size: Int): Array<StoreModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreModel> = Creator()
    }
}

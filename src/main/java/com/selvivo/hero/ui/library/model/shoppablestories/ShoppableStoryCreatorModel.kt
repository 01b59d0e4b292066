/*
 * Parcels a story creator's four nullable strings and rebuilds them through the nested Creator,
 * exposed as the static CREATOR field that Android needs to unparcel it.
 */
package com.selvivo.hero.ui.library.model.shoppablestories

import android.os.Parcel
import android.os.Parcelable

data class ShoppableStoryCreatorModel(
    val id: String?,
    val name: String?,
    val avatar: String?,
    val location: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(avatar)
        parcel.writeString(location)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ShoppableStoryCreatorModel> {
        /**
         * Fields are read by position as id, name, avatar, location, matching writeToParcel. A new
         * field must sit at the same position in both methods, or every value after it shifts.
         */
        override fun createFromParcel(parcel: Parcel): ShoppableStoryCreatorModel {
            return ShoppableStoryCreatorModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ShoppableStoryCreatorModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShoppableStoryCreatorModel> = Creator()
    }
}

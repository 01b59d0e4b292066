/*
 * Parcels a moderator's nullable id and name as two strings and rebuilds them with the nested
 * Creator, exposed as the static CREATOR field.
 */
package com.selvivo.hero.ui.library.model.shoppablestories

import android.os.Parcel
import android.os.Parcelable

data class ModeratorModel(val id: String?, val name: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ModeratorModel> {
        /**
         * Reads must follow the write order, because swapping these two reads would silently swap
         * id and name.
         */
        override fun createFromParcel(parcel: Parcel): ModeratorModel {
            return ModeratorModel(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ModeratorModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModeratorModel> = Creator()
    }
}

/*
 * Carries the five string fields of an uploaded story asset between Android components as a
 * Parcelable. writeToParcel writes the fields in constructor order, and Creator reads them back in
 * that same order, so the two lists must change together. CREATOR is the static field Android
 * looks up to rebuild instances.
 */
package com.selvivo.hero.ui.library.model.shoppablestories

import android.os.Parcel
import android.os.Parcelable

data class ShoppableStoryUploadModel(
    val blurHash: String,
    val contentType: String,
    val filename: String,
    val thumbnailUrl: String,
    val url: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(blurHash)
        parcel.writeString(contentType)
        parcel.writeString(filename)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ShoppableStoryUploadModel> {
        override fun createFromParcel(parcel: Parcel): ShoppableStoryUploadModel {
            // Each readString is forced non-null with !!, so a parcel holding a null for any field
            // throws here.
            return ShoppableStoryUploadModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ShoppableStoryUploadModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShoppableStoryUploadModel> = ShoppableStoryUploadModel.Creator()
    }
}

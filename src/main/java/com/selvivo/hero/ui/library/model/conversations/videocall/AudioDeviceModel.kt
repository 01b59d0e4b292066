/*
 * Carries an audio output through a Parcel as an int followed by a string, and the Creator exposed
 * as CREATOR reads them back in that order.
 */
package com.selvivo.hero.ui.library.model.conversations.videocall

import android.os.Parcel
import android.os.Parcelable

/**
 * An audio output the video call can switch to; type is an AudioDeviceType's number.
 */
data class AudioDeviceModel(
    val type: Int,
    val name: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(type)
        writeString(name)
    }

    class Creator : Parcelable.Creator<AudioDeviceModel> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // The name must have been written non-null; a null read here fails the !! with
            // NullPointerException.
            AudioDeviceModel(
                type = readInt(),
                name = readString()!!
            )
        }

        override fun newArray(size: Int): Array<AudioDeviceModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioDeviceModel> = Creator()
    }
}

/*
 * Moves a video call's details between screens in a Parcel: writeToParcel writes six values in a
 * fixed order and the Creator behind CREATOR reads them back in that order. Only the expiration
 * may be null; every string is read back with !!, so a null string throws NullPointerException.
 */
package com.selvivo.hero.ui.library.model.conversations.videocall

import android.os.Parcel
import android.os.Parcelable
import com.selvivo.hero.entities.conversations.videocall.VideoCall
import java.util.Date

/**
 * The video call the call screen is started for.
 */
data class VideoCallModel(
    val roomName: String,
    val expiration: Date?,
    val shopperName: String,
    val videoCountdownComplete: Boolean,
    val videoCallStatus: VideoCall.VideoCallStatus,
    val videoCallStartedBy: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null expiration is written as a null Serializable; the status goes by constant name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(roomName)
        writeSerializable(expiration)
        writeString(shopperName)
        // The flag travels as 1 or 0, and any nonzero value reads back as true.
        writeInt(if (videoCountdownComplete) 1 else 0)
        writeString(videoCallStatus.name)
        writeString(videoCallStartedBy)
    }

    class Creator : Parcelable.Creator<VideoCallModel> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // valueOf throws IllegalArgumentException if the name read back matches no
            // VideoCallStatus constant.
            VideoCallModel(
                roomName = readString()!!,
                expiration = readSerializable() as Date?,
                shopperName = readString()!!,
                videoCountdownComplete = readInt() != 0,
                videoCallStatus = VideoCall.VideoCallStatus.valueOf(readString()!!),
                videoCallStartedBy = readString()!!
            )
        }

        override fun newArray(size: Int): Array<VideoCallModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoCallModel> = Creator()
    }
}

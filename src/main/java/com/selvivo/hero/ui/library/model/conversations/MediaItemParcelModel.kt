package com.selvivo.hero.ui.library.model.conversations

import android.os.Parcel
import android.os.Parcelable
import com.selvivo.hero.entities.media.MediaItem

/**
 * A captured or picked photo or video as it travels between the capture, preview and edit screens.
 */
data class MediaItemParcelModel(
    val mediaUri: String,
    val type: MediaItem.Type,
    val mimeType: String,
    val duration: Long?,
    val fileSize: Long,
    val portrait: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The type goes by constant name; a null duration is written as a 0 flag with no value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(mediaUri)
        writeString(type.name)
        writeString(mimeType)
        if (duration == null) writeInt(0) else {
            writeInt(1)
            writeLong(duration)
        }
        writeLong(fileSize)
        writeInt(if (portrait) 1 else 0)
    }

    class Creator : Parcelable.Creator<MediaItemParcelModel> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            MediaItemParcelModel(
                mediaUri = readString()!!,
                type = MediaItem.Type.valueOf(readString()!!),
                mimeType = readString()!!,
                duration = if (readInt() == 0) null else readLong(),
                fileSize = readLong(),
                portrait = readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MediaItemParcelModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaItemParcelModel> = Creator()
    }
}

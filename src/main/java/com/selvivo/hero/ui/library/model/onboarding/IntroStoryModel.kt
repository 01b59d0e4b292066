package com.selvivo.hero.ui.library.model.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.selvivo.hero.ui.library.model.merchant.stories.StoryAuthorModel
import java.util.Date

data class IntroStoryModel(
        val mediaUrl: String?,
        val type: String,
        val title: String,
        val body: String,
        val author: StoryAuthorModel?,
        val publishDate: Date,
        val placeholderUrl: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntroStoryModel> = Creator()
    }

    class Creator : Parcelable.Creator<IntroStoryModel> {
        /**
         * type, title and body are asserted non-null to match their properties, while mediaUrl and
         * placeholderUrl stay nullable.
         */
        override fun createFromParcel(parcel: Parcel): IntroStoryModel = IntroStoryModel(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(IntroStoryModel::class.java.classLoader),
                parcel.readSerializable() as Date,
                parcel.readString()
        )

        override fun newArray(size: Int): Array<IntroStoryModel?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mediaUrl)
        dest.writeString(type)
        dest.writeString(title)
        dest.writeString(body)
        dest.writeParcelable(author, flags)
        // The Date goes through Java serialization, which is why the reader needs a cast back to
        // Date.
        dest.writeSerializable(publishDate)
        dest.writeString(placeholderUrl)
    }
}

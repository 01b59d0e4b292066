/*
 * Carries one intro module's content, author, publish date and two Int flags between Android
 * components by flattening them into a Parcel. A Parcel holds no field names, so writeToParcel and
 * Creator.createFromParcel must handle the eleven fields in the same order. CREATOR is the static
 * field the framework reads to rebuild instances.
 */
package com.selvivo.hero.ui.library.model.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.selvivo.hero.ui.library.model.merchant.stories.StoryAuthorModel
import java.util.Date

data class IntroModuleModel(
        val id: String?,
        val mediaUrl: String?,
        val subtitleUrl: String?,
        val type: String,
        val title: String?,
        val body: String,
        val author: StoryAuthorModel?,
        var publishDate: Date,
        val placeholderUrl: String?,
        val isRead: Int,
        val showSkipAlert: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntroModuleModel> = Creator()
    }

    class Creator : Parcelable.Creator<IntroModuleModel> {
        /**
         * Arguments are read in exactly the order writeToParcel writes them. The !! on type and
         * body holds because they are written from non-null properties. publishDate comes back
         * through Java serialization and is cast back to Date.
         */
        override fun createFromParcel(parcel: Parcel): IntroModuleModel = IntroModuleModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readParcelable(IntroModuleModel::class.java.classLoader),
                parcel.readSerializable() as Date,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt()
        )

        override fun newArray(size: Int): Array<IntroModuleModel?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(mediaUrl)
        dest.writeString(subtitleUrl)
        dest.writeString(type)
        dest.writeString(title)
        dest.writeString(body)
        // A null author is written as a null marker, and readParcelable returns null for it on the
        // way back.
        dest.writeParcelable(author, flags)
        dest.writeSerializable(publishDate)
        dest.writeString(placeholderUrl)
        dest.writeInt(isRead)
        dest.writeInt(showSkipAlert)
    }
}

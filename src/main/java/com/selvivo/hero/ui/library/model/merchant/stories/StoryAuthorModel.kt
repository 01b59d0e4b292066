/*
 * Writes name, team and avatar as three strings, and the anonymous Creator in CREATOR rebuilds
 * them by position, so both sides must keep the same order.
 */
package com.selvivo.hero.ui.library.model.merchant.stories

import android.os.Parcel
import android.os.Parcelable

/**
 * The author shown on a story: name, team and avatar address, each optional.
 */
data class StoryAuthorModel(
    val name: String?,
    val team: String?,
    val avatar: String?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(team)
        parcel.writeString(avatar)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StoryAuthorModel> {
            // No !! here: every field is nullable, so a null that was written comes back as null.
            override fun createFromParcel(parcel: Parcel) =
                StoryAuthorModel(parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<StoryAuthorModel?> = arrayOfNulls(size)
        }
    }
}

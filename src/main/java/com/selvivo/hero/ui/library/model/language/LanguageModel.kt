/*
 * Carries a language's name, code and oldCode across an Android Parcel as three strings, written
 * and read in one fixed order.
 */
package com.selvivo.hero.ui.library.model.language

import android.os.Parcel
import android.os.Parcelable

data class LanguageModel(
    val name: String,
    val code: String,
    val oldCode: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(name)
        writeString(code)
        writeString(oldCode)
    }

    class Creator : Parcelable.Creator<LanguageModel> {
        /**
         * Reads back name, then code, then oldCode. Swapping any two reads here or writes in
         * writeToParcel would silently swap the field values instead of failing.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            LanguageModel(
                name = readString()!!,
                code = readString()!!,
                oldCode = readString()!!
            )
        }

        override fun newArray(size: Int): Array<LanguageModel?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<LanguageModel> = Creator()
    }
}

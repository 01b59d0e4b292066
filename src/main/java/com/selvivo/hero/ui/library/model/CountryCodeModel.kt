package com.selvivo.hero.ui.library.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A country's dialling code as the country code picker hands it back to the screen that opened it.
 */
data class CountryCodeModel(
    val name: String,
    val dialCode: String,
    val code: String,
    val imageUrl: String?,
    val preferred: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Written in constructor order; Creator reads them back in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(name)
        writeString(dialCode)
        writeString(code)
        writeString(imageUrl)
        writeInt(if (preferred) 1 else 0)
    }

    class Creator : Parcelable.Creator<CountryCodeModel> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            CountryCodeModel(
                name = readString()!!,
                dialCode = readString()!!,
                code = readString()!!,
                imageUrl = readString(),
                preferred = readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CountryCodeModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CountryCodeModel> = Creator()
    }
}

/*
 * Writes one profile step, with optional copy text, into a Parcel and reads it back. The nested
 * CopyModel is written inline after a presence flag. Each Creator reads values in the same order
 * its writeToParcel wrote them.
 */
package com.selvivo.hero.ui.library.model.onboarding.registration

import android.os.Parcel
import android.os.Parcelable

data class ProfileStepModel(
        val screenName: String,
        val copy: CopyModel?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The layout is screenName, then flag 0 when copy is absent, or flag 1 followed by the copy's
     * three strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(screenName)
        if (copy == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            copy.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<ProfileStepModel> {
        override fun createFromParcel(parcel: Parcel): ProfileStepModel {
            // The flag is read straight after screenName, so a copy's fields are read only when
            // the flag is non-zero.
            return ProfileStepModel(
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else CopyModel.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ProfileStepModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileStepModel> = Creator()
    }

    /**
     * Holds the step's title, optional subtitle and field name. The nullable subtitle needs no
     * flag, because Parcel.writeString records null itself and readString returns it.
     */
    data class CopyModel(
            val title: String,
            val subtitle: String?,
            val fieldName: String) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(subtitle)
            parcel.writeString(fieldName)
        }

        class Creator : Parcelable.Creator<CopyModel> {
            override fun createFromParcel(parcel: Parcel): CopyModel {
                // The reads run in write order: title, subtitle, fieldName. Title and fieldName
                // use !!, so a null stored in either throws during read.
                return CopyModel(
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<CopyModel?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CopyModel> = Creator()
        }
    }
}

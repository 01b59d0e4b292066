/*
 * Parcels the onboarding state: two Boolean flags, the current step and an optional next step.
 * Steps are sent by their enum name and rebuilt with valueOf.
 */
package com.selvivo.hero.ui.library.model.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.selvivo.hero.entities.onboarding.Onboarding

data class OnboardingModel(
        val elearning: Boolean,
        val autoApprove: Boolean,
        val current: Onboarding.Step,
        val next: Onboarding.Step?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are written as 1 or 0, and the reader treats any non-zero value as true.
        parcel.writeInt(if (elearning) 1 else 0)
        parcel.writeInt(if (autoApprove) 1 else 0)
        parcel.writeString(current.name)
        // Presence flag followed by the step name when set
        next?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingModel> = Creator()
    }

    class Creator : Parcelable.Creator<OnboardingModel> {
        override fun createFromParcel(parcel: Parcel): OnboardingModel = OnboardingModel(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                Onboarding.Step.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else Onboarding.Step.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<OnboardingModel?> = arrayOfNulls(size)
    }
}

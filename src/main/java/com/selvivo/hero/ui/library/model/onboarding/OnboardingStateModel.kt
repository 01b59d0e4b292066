/*
 * Packs onboarding state into an Android Parcel and rebuilds it from one. writeToParcel writes
 * each value in a fixed order, and Creator.createFromParcel reads them back in that same order.
 * The nested OnboardingModel and every ProfileStepModel write themselves inline into the same
 * parcel. The optional step list is preceded by a presence flag and a count.
 */
package com.selvivo.hero.ui.library.model.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.selvivo.hero.ui.library.model.onboarding.registration.ProfileStepModel

data class OnboardingStateModel(
        val onboarding: OnboardingModel,
        val profileSteps: List<ProfileStepModel>?,
        val retailerId: String,
        val retailerName: String,
        val autoApproved: Int) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        onboarding.writeToParcel(parcel, flags)
        // A null list is written as a single 0 flag. A non-null list writes 1, then its size, then
        // each step. An empty list therefore becomes 1, 0 and is still read back as an empty list
        // rather than null.
        if (profileSteps == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(profileSteps.size)
            profileSteps.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(retailerId)
        parcel.writeString(retailerName)
        parcel.writeInt(autoApproved)
    }

    class Creator : Parcelable.Creator<OnboardingStateModel> {
        override fun createFromParcel(parcel: Parcel): OnboardingStateModel {
            // Reads must follow the write order exactly: onboarding, flag, steps, retailerId,
            // retailerName, autoApproved. A single misplaced read shifts every value after it.
            return OnboardingStateModel(
                    OnboardingModel.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The count written after the flag sets both the loop bound and the
                        // initial capacity of the list.
                        val size = parcel.readInt()
                        ArrayList<ProfileStepModel>(size).apply {
                            for (i in 0 until size) {
                                add(ProfileStepModel.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<OnboardingStateModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingStateModel> = Creator()
    }
}

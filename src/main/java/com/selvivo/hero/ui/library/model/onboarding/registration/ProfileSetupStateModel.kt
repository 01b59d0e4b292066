package com.selvivo.hero.ui.library.model.onboarding.registration

import android.os.Parcel
import android.os.Parcelable

/**
 * The profile set-up step the user is on and all its steps, kept across a saved instance state.
 */
data class ProfileSetupStateModel(
    val currentStep: ProfileStepModel,
    val profileSteps: List<ProfileStepModel>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The current step first, then the count and each step.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        currentStep.writeToParcel(this, flags)
        writeInt(profileSteps.size)
        profileSteps.forEach { it.writeToParcel(this, flags) }
    }

    class Creator : Parcelable.Creator<ProfileSetupStateModel> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            ProfileSetupStateModel(
                currentStep = ProfileStepModel.CREATOR.createFromParcel(this),
                profileSteps = List(readInt()) { ProfileStepModel.CREATOR.createFromParcel(this) }
            )
        }

        override fun newArray(size: Int): Array<ProfileSetupStateModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileSetupStateModel> = Creator()
    }
}

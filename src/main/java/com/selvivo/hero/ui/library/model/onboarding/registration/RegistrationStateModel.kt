/*
 * Carries the registration form's values through a Parcel. All five values are nullable strings,
 * written and read back in one shared order.
 */
package com.selvivo.hero.ui.library.model.onboarding.registration

import android.os.Parcel
import android.os.Parcelable

data class RegistrationStateModel(
        val inviteCode: String?,
        val email: String?,
        val password: String?,
        val confirmPassword: String?,
        val ssoUrl: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is inviteCode, email, password, confirmPassword, ssoUrl. Parcel.writeString
     * stores null directly, so no presence flags are written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(inviteCode)
        parcel.writeString(email)
        parcel.writeString(password)
        parcel.writeString(confirmPassword)
        parcel.writeString(ssoUrl)
    }

    class Creator : Parcelable.Creator<RegistrationStateModel> {
        override fun createFromParcel(parcel: Parcel): RegistrationStateModel {
            // Each readString call returns null wherever null was written. A model with all five
            // values null therefore round-trips unchanged, provided the read order matches the
            // write order.
            return RegistrationStateModel(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<RegistrationStateModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegistrationStateModel> = Creator()
    }
}

/*
 * Carries a user record across Android component or process boundaries by flattening it into a
 * Parcel and rebuilding it. writeToParcel emits the fields in a fixed sequence, and
 * Creator.createFromParcel reads them back in exactly that sequence, so the two must always change
 * together. The static CREATOR field is how Android finds the Creator. Nested language and
 * location models are written and read by their own parcel code.
 */
package com.selvivo.hero.ui.library.model.user

import android.os.Parcel
import android.os.Parcelable
import com.selvivo.hero.ui.library.model.language.LanguageModel
import com.selvivo.hero.ui.library.model.location.LocationModel
import java.util.Date

/**
 * Constructor arguments are positional, so createFromParcel's reads must follow this parameter
 * order.
 */
data class UserModel(
        val id: String,
        val firstName: String,
        val lastName: String,
        val lastAvailableTime: Date?,
        val lastOnlineTime: Date?,
        val createdAt: Date,
        val username: String,
        val email: String,
        val image: String?,
        val isAgent: Boolean,
        val spokenLanguages: List<LanguageModel>,
        val languages: List<LanguageModel>,
        val location: LocationModel?,
        val employeeId: String?,
        val storeId: String?,
        val phoneNumber: String?,
        val approvalStatus: String?,
        val storeName: String,
        val available: Boolean?,
        val outboundQuota: Int?,
        val allowIncoming: Boolean,
        val allowIncomingTransient: Boolean
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Position is the only thing linking a write to its read, so reordering or adding a write here
     * without mirroring it in createFromParcel shifts every later read onto the wrong value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(firstName)
        writeString(lastName)
        // Dates go through Java serialization, and a null written here reads back as null, which
        // the nullable Date casts accept.
        writeSerializable(lastAvailableTime)
        writeSerializable(lastOnlineTime)
        writeSerializable(createdAt)
        writeString(username)
        writeString(email)
        writeString(image)
        // Booleans are stored as an Int, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        writeInt((if (isAgent) 1 else 0))
        // Lists are written as a size followed by each element
        writeInt(spokenLanguages.size)
        for (model in spokenLanguages) {
            model.writeToParcel(dest, flags)
        }
        writeInt(languages.size)
        for (model in languages) {
            model.writeToParcel(dest, flags)
        }
        // Nullable values are prefixed with a presence flag
        if (location == null) {
            writeInt(0)
        } else {
            writeInt(1)
            location.writeToParcel(dest, flags)
        }
        writeString(employeeId)
        writeString(storeId)
        writeString(phoneNumber)
        writeString(approvalStatus)
        writeString(storeName)
        // A nullable Boolean takes two Ints, a presence flag and then the value. For example,
        // false is written as 1, 0, and null as a single 0, which the reader checks first.
        if (available == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (available) 1 else 0))
        }
        if (outboundQuota == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(outboundQuota)
        }
        writeInt((if (allowIncoming) 1 else 0))
        writeInt((if (allowIncomingTransient) 1 else 0))
    }

    class Creator : Parcelable.Creator<UserModel> {
        /**
         * String fields that cannot be null use !!, so a null in one of those slots throws
         * NullPointerException instead of producing a UserModel.
         */
        override fun createFromParcel(source: Parcel): UserModel = UserModel(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readSerializable() as Date?,
                source.readSerializable() as Date?,
                source.readSerializable() as Date,
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.readInt() != 0,
                List(source.readInt()) { LanguageModel.CREATOR.createFromParcel(source) },
                List(source.readInt()) { LanguageModel.CREATOR.createFromParcel(source) },
                if (source.readInt() == 0) null else LocationModel.CREATOR.createFromParcel(source),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()!!,
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt(),
                source.readInt() != 0,
                source.readInt() != 0
        )

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<UserModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserModel> = Creator()
    }
}

/*
 * Moves a user filter option between Android components as a Parcelable, writing fields in
 * declaration order with booleans as 1 or 0 and the enum as its constant name, which Creator reads
 * back in the same order.
 */
package com.selvivo.hero.ui.library.model.user

import android.os.Parcel
import android.os.Parcelable

import com.selvivo.hero.entities.user.UserFilter

data class UserFilterModel(val id: String, val name: String, val available: Boolean, val selected: Boolean, val type: UserFilter.Type) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeInt(if (available) 1 else 0)
        dest.writeInt(if (selected) 1 else 0)
        // Creator rebuilds the enum with valueOf, which throws IllegalArgumentException for a name
        // that is not a current UserFilter.Type constant.
        dest.writeString(type.name)
    }

    class Creator : Parcelable.Creator<UserFilterModel> {
        override fun createFromParcel(source: Parcel): UserFilterModel = UserFilterModel(source.readString()!!, source.readString()!!, source.readInt() != 0, source.readInt() != 0, UserFilter.Type.valueOf(source.readString()!!))
        override fun newArray(size: Int): Array<UserFilterModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UserFilterModel> = Creator()
    }
}

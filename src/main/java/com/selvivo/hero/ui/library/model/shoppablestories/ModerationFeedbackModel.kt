/*
 * Carries a moderation message and an optional list of reasons across Android Parcels, writing
 * them by hand and rebuilding them through the nested Creator, exposed as CREATOR. Reasons travel
 * as their constant names after a presence flag and a count, so writeToParcel and createFromParcel
 * must keep the same order.
 */
package com.selvivo.hero.ui.library.model.shoppablestories

import android.os.Parcel
import android.os.Parcelable

data class ModerationFeedbackModel(
    val message: String?,
    val reasons: List<ShoppableStoryModerationReasonModel>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // A two-item list writes 1, 2, then two names, while a null list writes only 0, so an
        // empty list (1, 0) stays distinct from null.
        if (reasons != null) {
            parcel.writeInt(1)
            parcel.writeInt(reasons.size)
            reasons.forEach {
                parcel.writeString(it.name)
            }
        } else parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ModerationFeedbackModel> {
        override fun createFromParcel(parcel: Parcel): ModerationFeedbackModel {
            return ModerationFeedbackModel(
                parcel.readString(),
                // A leading 0 marks a null list, otherwise the size and the reason names follow
                parcel.readInt().let {
                    if (it != 0) {
                        parcel.readInt().let { size ->
                            val list = ArrayList<ShoppableStoryModerationReasonModel>(size)
                            repeat(size) {
                                // valueOf throws on a name with no matching constant, and the !!
                                // throws if a null string is read.
                                list.add(ShoppableStoryModerationReasonModel.valueOf(parcel.readString()!!))
                            }
                            list
                        }
                    } else null
                }
            )
        }

        override fun newArray(size: Int): Array<ModerationFeedbackModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModerationFeedbackModel> = Creator()
    }
}

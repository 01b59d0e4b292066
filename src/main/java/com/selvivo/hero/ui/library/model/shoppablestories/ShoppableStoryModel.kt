/*
 * Carries a whole story, meaning its creator and its items, across Android Parcels using the same
 * flag-and-order scheme as ShoppableStoryItemModel. items is non-nullable, so it is stored as a
 * bare count followed by each item, with no presence flag. Each item delegates to
 * ShoppableStoryItemModel's own parcel code.
 */
package com.selvivo.hero.ui.library.model.shoppablestories

import android.os.Parcel
import android.os.Parcelable
import com.selvivo.hero.entities.shoppablestories.ShoppableStoryKind

data class ShoppableStoryModel(
    val id: String,
    val creator: ShoppableStoryCreatorModel?,
    val items: List<ShoppableStoryItemModel>,
    val myStory: Boolean,
    val kind: ShoppableStoryKind?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        if (creator == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            creator.writeToParcel(parcel, flags)
        }
        // With two items this writes 2 and then both items' data back to back. createFromParcel
        // reads the count the same way.
        parcel.writeInt(items.size)
        items.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (myStory) 1 else 0)
        if (kind == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeString(kind.name)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<ShoppableStoryModel> {
        override fun createFromParcel(parcel: Parcel) = ShoppableStoryModel(
            id = parcel.readString()!!,
            creator = if (parcel.readInt() == 0) null else {
                ShoppableStoryCreatorModel.CREATOR.createFromParcel(parcel)
            },
            items = mutableListOf<ShoppableStoryItemModel>().apply {
                val size = parcel.readInt()
                repeat(size) {
                    add(ShoppableStoryItemModel.CREATOR.createFromParcel(parcel))
                }
            },
            myStory = parcel.readInt() != 0,
            kind = if (parcel.readInt() == 0) {
                null
            } else {
                // valueOf throws IllegalArgumentException if the stored name matches no current
                // constant.
                ShoppableStoryKind.valueOf(parcel.readString()!!)
            }
        )

        override fun newArray(size: Int): Array<ShoppableStoryModel?> =
            arrayOfNulls(size)
    }
}

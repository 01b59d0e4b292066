/*
 * Carries one story item across Android Parcels. writeToParcel writes the fields in a fixed order,
 * and Creator.createFromParcel reads them back in that same order, so the two must always change
 * together. Nullable non-date fields are preceded by an int flag: 0 means null and nothing
 * follows, 1 means the value follows. Booleans are stored as ints, and dates go through
 * Serializable. Products, feedback and moderator delegate to their own parcel code.
 */
package com.selvivo.hero.ui.library.model.shoppablestories

import android.os.Parcel
import android.os.Parcelable
import com.selvivo.hero.entities.shoppablestories.ShoppableStoryModerationStatus
import com.selvivo.hero.ui.library.model.merchant.product.ProductModel
import java.util.Date

data class ShoppableStoryItemModel(
    val id: String?,
    val moderationStatus: ShoppableStoryModerationStatus?,
    val moderationDate: Date?,
    val previewBlurHash: String?,
    val media: String?,
    val products: List<ProductModel>?,
    val seen: Boolean,
    val moderationStatusAcknowledged: Boolean,
    val seenCount: Int?,
    val length: Float?,
    val attributionTotal: Float?,
    val createdAt: Date?,
    val moderationFeedback: ModerationFeedbackModel?,
    val moderator: ModeratorModel?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<ShoppableStoryItemModel> {
        /**
         * Each read consumes the next value in writeToParcel's order, so a single reordered or
         * skipped read shifts every later field. moderationStatus reads a flag and then an enum
         * name, and valueOf throws if that name matches no constant.
         */
        override fun createFromParcel(parcel: Parcel) = ShoppableStoryItemModel(
            id = parcel.readString(),
            moderationStatus = if (parcel.readInt() == 0) null else ShoppableStoryModerationStatus.valueOf(
                parcel.readString()!!
            ),
            moderationDate = parcel.readSerializable() as Date?,
            previewBlurHash = parcel.readString(),
            media = parcel.readString(),
            products = if (parcel.readInt() == 0) null else {
                // The count is read only after a presence flag of 1. Each ProductModel then
                // consumes exactly the bytes its own writeToParcel produced.
                val size = parcel.readInt()
                mutableListOf<ProductModel>().apply {
                    repeat(size) {
                        add(ProductModel.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            seen = parcel.readInt() != 0,
            moderationStatusAcknowledged = parcel.readInt() != 0,
            seenCount = if (parcel.readInt() == 0) null else parcel.readInt(),
            length = if (parcel.readInt() == 0) null else parcel.readFloat(),
            attributionTotal = if (parcel.readInt() == 0) null else parcel.readFloat(),
            createdAt = parcel.readSerializable() as Date?,
            moderationFeedback = if (parcel.readInt() == 0) null else ModerationFeedbackModel.CREATOR.createFromParcel(
                parcel
            ),
            moderator = if (parcel.readInt() == 0) null else ModeratorModel.CREATOR.createFromParcel(
                parcel
            )
        )

        override fun newArray(size: Int): Array<ShoppableStoryItemModel?> = arrayOfNulls(size)
    }

    /**
     * For a nullable value such as seenCount, 5 is written as 1 followed by 5, and null as a lone
     * 0. An empty products list still writes 1 and a size of 0, so it reads back as empty rather
     * than null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        if (moderationStatus == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeString(moderationStatus.name)
        }
        // No presence flag here, because writeSerializable accepts null and readSerializable
        // returns it.
        parcel.writeSerializable(moderationDate)
        parcel.writeString(previewBlurHash)
        parcel.writeString(media)
        if (products == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(products.size)
            products.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeInt(if (seen) 1 else 0)
        parcel.writeInt(if (moderationStatusAcknowledged) 1 else 0)
        if (seenCount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(seenCount)
        }
        if (length == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeFloat(length)
        }
        if (attributionTotal == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeFloat(attributionTotal)
        }
        parcel.writeSerializable(createdAt)
        if (moderationFeedback == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            moderationFeedback.writeToParcel(parcel, flags)
        }
        if (moderator == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            moderator.writeToParcel(parcel, flags)
        }
    }

    /**
     * 0 means no special contents, such as file descriptors, are declared.
     */
    override fun describeContents() = 0
}

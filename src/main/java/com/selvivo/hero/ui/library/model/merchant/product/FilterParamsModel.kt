/*
 * Bundles a filter request (type, filter groups, optional category path and search text, and a
 * price range) so it can be passed between Android components through a Parcel. Nested
 * FilterItemModel entries are written inline after a count, and createFromParcel reads that count
 * back before rebuilding each one. Both methods must keep the same field order.
 */
package com.selvivo.hero.ui.library.model.merchant.product

import android.os.Parcel
import android.os.Parcelable
import com.selvivo.hero.entities.merchant.product.FilterItemType

data class FilterParamsModel(
    val type: FilterItemType,
    var items: List<FilterItemModel>,
    val categoryPath: String?,
    val query: String?,
    val lowestPrice: Int,
    val highestPrice: Int
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.type.name)
        // The count tells the reader how many nested groups follow; for example, two groups write
        // 2, then each group's type name and its two string lists.
        parcel.writeInt(this.items.size)
        items.forEach {
            // Writes the child's fields directly with no class name, so reading must call
            // FilterItemModel.createFromParcel rather than a generic Parcelable reader.
            it.writeToParcel(parcel, flags)
        }
        // Both strings may be null; readString returns null for them on the way back.
        parcel.writeString(categoryPath)
        parcel.writeString(query)
        parcel.writeInt(lowestPrice)
        parcel.writeInt(highestPrice)
    }

    companion object CREATOR : Parcelable.Creator<FilterParamsModel> {
        override fun createFromParcel(parcel: Parcel): FilterParamsModel {
            val type = FilterItemType.valueOf(parcel.readString()!!)
            val itemsSize = parcel.readInt()
            val items = mutableListOf<FilterItemModel>()
            // A count of zero gives an empty list.
            repeat(itemsSize) {
                items.add(FilterItemModel.createFromParcel(parcel))
            }
            val categoryPath = parcel.readString()
            val query = parcel.readString()
            val lowestPrice = parcel.readInt()
            val highestPrice = parcel.readInt()
            return FilterParamsModel(type, items, categoryPath, query, lowestPrice, highestPrice)
        }

        override fun newArray(size: Int): Array<FilterParamsModel?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries one filter group (its type, the values offered and the values picked) between Android
 * components by flattening it to a Parcel and rebuilding it in the same field order.
 */
package com.selvivo.hero.ui.library.model.merchant.product

import android.os.Parcel
import android.os.Parcelable
import com.selvivo.hero.entities.merchant.product.FilterItemType

data class FilterItemModel(
    val type: FilterItemType,
    val items: List<String>,
    val selectedItems: ArrayList<String>
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel reads these three fields back in exactly this order, and the type
        // travels as its enum name so valueOf can match it.
        parcel.writeString(this.type.name)
        parcel.writeStringList(this.items)
        parcel.writeStringList(this.selectedItems)
    }

    companion object CREATOR : Parcelable.Creator<FilterItemModel> {
        override fun createFromParcel(parcel: Parcel): FilterItemModel {
            // Throws if the string is null or names no FilterItemType constant.
            val type = FilterItemType.valueOf(parcel.readString()!!)
            val items = parcel.createStringArrayList()
            val selectedItems = parcel.createStringArrayList()
            return FilterItemModel(type, items!!, selectedItems!!)
        }

        override fun newArray(size: Int): Array<FilterItemModel?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds one product category (display name, key and two flags) and flattens it to a Parcel and
 * back so it can be passed between Android components, with reading mirroring the write order.
 */
package com.selvivo.hero.ui.library.model.merchant.product

import android.os.Parcel
import android.os.Parcelable

data class ProductCategoryModel(
    val name: String,
    val subCategories: Boolean,
    val key: String,
    val special: Boolean
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
        // Booleans are stored as ints, 1 for true and 0 for false; createFromParcel treats any
        // non-zero value as true.
        parcel.writeInt(if (this.subCategories) 1 else 0)
        parcel.writeString(this.key)
        parcel.writeInt(if (this.special) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ProductCategoryModel> {
        override fun createFromParcel(parcel: Parcel): ProductCategoryModel {
            // name and key are non-null properties, so a null string read here fails at the !!
            // instead of producing an invalid model.
            val name = parcel.readString()!!
            val isSubcategories = parcel.readInt() != 0
            val key = parcel.readString()!!
            val isSpecial = parcel.readInt() != 0
            return ProductCategoryModel(name, isSubcategories, key, isSpecial)
        }

        override fun newArray(size: Int): Array<ProductCategoryModel?> {
            return arrayOfNulls(size)
        }
    }
}

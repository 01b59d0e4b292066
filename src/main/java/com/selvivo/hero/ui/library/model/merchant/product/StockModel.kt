/*
 * Writes a named stock level to a Parcel as a string followed by an int, and Creator reads them
 * back in that order. ProductModel writes and reads these entries inside its stock list.
 */
package com.selvivo.hero.ui.library.model.merchant.product

import android.os.Parcel
import android.os.Parcelable

data class StockModel(
    val name: String,
    val stockLevel: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(stockLevel)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<StockModel> {
        /**
         * A null name fails at the !! read.
         */
        override fun createFromParcel(parcel: Parcel): StockModel = StockModel(
            parcel.readString()!!,
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<StockModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StockModel> = Creator()
    }
}

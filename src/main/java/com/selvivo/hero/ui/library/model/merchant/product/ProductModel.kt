/*
 * Flattens a product, including its stock entries and nested variant products, into an Android
 * Parcel and rebuilds it. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order, so any change to one must be
 * matched in the other. Nested lists recurse: each variant writes its own stock and variants and
 * is read back through CREATOR.
 */
package com.selvivo.hero.ui.library.model.merchant.product

import android.os.Parcel
import android.os.Parcelable

data class ProductModel(
    val title: String,
    val sku: String,
    val price: Float,
    val salePrice: Float?,
    val currency: String,
    val imageUrl: String?,
    val alreadySeen: Boolean,
    val inStock: Boolean,
    val url: String,
    val description: String?,
    val images: List<String>?,
    val retailer: String?,
    val stock: List<StockModel>?,
    val variants: List<ProductModel>?,
    val favourited: Boolean,
    val available: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(sku)
        parcel.writeFloat(price)
        // A nullable Float is written as a presence int and then the value, so 9.99 becomes 1 then
        // 9.99, while null becomes just 0.
        salePrice?.let { parcel.writeInt(1); parcel.writeFloat(it) } ?: parcel.writeInt(0)
        parcel.writeString(currency)
        parcel.writeString(imageUrl)
        // Booleans are stored as 1 or 0, and the reader treats any non-zero int as true.
        parcel.writeInt(if (alreadySeen) 1 else 0)
        parcel.writeInt(if (inStock) 1 else 0)
        parcel.writeString(url)
        parcel.writeString(description)
        parcel.writeStringList(images)
        parcel.writeString(retailer)
        // A list of two entries writes 1, 2, then both entries, and an empty list writes 1, 0 so
        // that it reads back as empty rather than null.
        stock?.let { parcel.writeInt(1); parcel.writeInt(it.size); it.forEach { s -> s.writeToParcel(parcel, flags) } } ?: parcel.writeInt(0)
        variants?.let { parcel.writeInt(1); parcel.writeInt(it.size); it.forEach { v -> v.writeToParcel(parcel, flags) } } ?: parcel.writeInt(0)
        parcel.writeInt(if (favourited) 1 else 0)
        parcel.writeInt(if (available) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ProductModel> {
        override fun createFromParcel(parcel: Parcel): ProductModel = ProductModel(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readFloat(),
            if (parcel.readInt() == 0) null else parcel.readFloat(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.readString(),
            // Lists are written as a presence flag followed by the element count
            if (parcel.readInt() == 0) null else parcel.readInt().let { count -> ArrayList<StockModel>(count).apply { repeat(count) { add(StockModel.CREATOR.createFromParcel(parcel)) } } },
            if (parcel.readInt() == 0) null else parcel.readInt().let { count -> ArrayList<ProductModel>(count).apply { repeat(count) { add(ProductModel.CREATOR.createFromParcel(parcel)) } } },
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<ProductModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductModel> = Creator()
    }
}

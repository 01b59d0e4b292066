/*
 * Product data from the remote merchant model, where salePrice, stock, images and variants are all
 * optional.
 */
package com.selvivo.hero.remote.model.merchant.product

/**
 * Variants are themselves ApiProduct values, so a product can nest further products.
 */
data class ApiProduct (
    val title: String,
    val sku: String,
    val price: Float,
    val salePrice: Float?,
    val currency: String,
    val thumbnail: String?,
    val alreadySeen: Boolean,
    val inStock: Boolean,
    val url: String,
    val description: String?,
    val images: List<String>?,
    val retailer: String?,
    val stock: List<ApiStock>?,
    val variants: List<ApiProduct>?,
    val favourited: Boolean?,
    val available: Boolean?
)

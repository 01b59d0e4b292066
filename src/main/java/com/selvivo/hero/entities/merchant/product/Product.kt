/*
 * Describes one product listing; variants nest further Product values, so a listing can hold a
 * tree of products. After construction, only favourited can be changed.
 */
package com.selvivo.hero.entities.merchant.product

data class Product(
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
        val stock: List<Stock>?,
        val variants: List<Product>?,
        var favourited: Boolean,
        val available: Boolean)

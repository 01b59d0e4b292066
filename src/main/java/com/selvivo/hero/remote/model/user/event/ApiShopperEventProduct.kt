/*
 * Describes a product where only the title is required and every other field may be null.
 */
package com.selvivo.hero.remote.model.user.event

data class ApiShopperEventProduct(
    val title: String,
    val sku_code: String?,
    val price: Float?,
    val sale_price: Float?,
    val images: List<String>?,
    val currency: String?,
    val url: String?)

/*
 * Product details carried by events: currency and the images list are required, while title, sku,
 * both prices and url may be null.
 */
package com.selvivo.hero.entities.user.event

data class EventProduct(
        val title: String?,
        val sku: String?,
        val price: Float?,
        val salePrice: Float?,
        val currency: String,
        val images: List<String>,
        val url: String?
)

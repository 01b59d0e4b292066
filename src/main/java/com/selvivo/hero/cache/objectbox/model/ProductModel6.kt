/*
 * ObjectBox entity holding one product, reached from a pending story's products relation.
 */
package com.selvivo.hero.cache.objectbox.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class ProductModel6(
    @Id
    var id: Long = 0,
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
    val retailer: String?,
    var favourited: Boolean,
    val available: Boolean
)

/*
 * Product summary with a price, an optional sale price, currency, an optional image, a URL, and
 * flags for seen and in stock.
 */
package com.selvivo.hero.entities.merchant.product

data class ProductPreview(
  val title: String,
  val sku: String,
  val price: Float,
  val salePrice: Float?,
  val currency: String,
  val imageUrl: String?,
  val alreadySeen: Boolean,
  val inStock: Boolean,
  val url: String
)

/*
 * Product data with a price, an optional original price, SKU and image, plus currency, title and
 * URL.
 */
package com.selvivo.hero.entities.merchant.product

data class ProductMessageData(
  val price: Float,
  val originalPrice: Float?,
  val skuCode: String?,
  val currency: String,
  val title: String,
  val image: String?,
  val url: String,
)

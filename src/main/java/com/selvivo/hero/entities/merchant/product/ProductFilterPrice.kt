/*
 * Holds the min and max price bounds with their currency; their order is not checked.
 */
package com.selvivo.hero.entities.merchant.product

data class ProductFilterPrice(
  val min: Double,
  val max: Double,
  val currency: String
)

/*
 * Pairs a name with an integer stock level; any integer is accepted.
 */
package com.selvivo.hero.entities.merchant.product

data class Stock(
  val name: String,
  val stockLevel: Int,
)

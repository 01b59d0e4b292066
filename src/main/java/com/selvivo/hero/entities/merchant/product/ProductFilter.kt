/*
 * Groups a price range with lists of brand, size, colour and stock options.
 */
package com.selvivo.hero.entities.merchant.product

data class ProductFilter(
  val price: ProductFilterPrice,
  val brands: List<String>,
  val sizes: List<String>,
  val colours: List<String>,
  val stock: List<String>
)

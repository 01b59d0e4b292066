/*
 * Filter options: a required price range, plus optional lists of brands, sizes, colours and stock.
 */
package com.selvivo.hero.remote.model.merchant.product

data class ApiProductFilter(
    val price: ApiProductFilterPrice,
    val brands: List<String>?,
    val sizes: List<String>?,
    val colours: List<String>?,
    val stock: List<String>?
)

package com.selvivo.hero.entities.merchant.product

/**
 * The product attributes a catalog search can be filtered by.
 */
enum class FilterItemType {
    Size,
    Brand,
    Color,
    Stock
}

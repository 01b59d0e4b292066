/*
 * A category with a name and key, plus flags for subcategories and special.
 */
package com.selvivo.hero.remote.model.merchant.product

data class ApiProductCategory(
    val name: String,
    val subcategories: Boolean,
    val key: String,
    val special: Boolean
)

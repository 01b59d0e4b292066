/*
 * One stock entry whose name and stockLevel are both nullable, so either may be missing.
 */
package com.selvivo.hero.remote.model.merchant.product

data class ApiStock(
    val name: String?,
    val stockLevel: Int?
)

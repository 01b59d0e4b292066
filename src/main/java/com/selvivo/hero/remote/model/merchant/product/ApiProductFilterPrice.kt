/*
 * Price range bounds held as Double with their currency, unlike ApiProduct's Float prices.
 */
package com.selvivo.hero.remote.model.merchant.product

data class ApiProductFilterPrice(
    val min: Double,
    val max: Double,
    val currency: String
)

/*
 * Describes an order transaction with its id, currency, subtotal, total and line items, each
 * wrapping one product.
 */
package com.selvivo.hero.remote.model.user.event

data class ApiShopperEventTransaction(
    val order_id: String,
    val returning: Boolean,
    val currency: String,
    val subtotal: Float,
    val shipping_cost: String,
    val total: Float,
    val line_items: List<LineItem>) {

    data class LineItem(val product: ApiShopperEventProduct)
}

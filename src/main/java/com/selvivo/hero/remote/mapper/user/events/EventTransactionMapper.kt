/*
 * Builds an event transaction from the API model, keeping the currency, subtotal and total as sent
 * and mapping the products with the injected EventProductMapper.
 */
package com.selvivo.hero.remote.mapper.user.events

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.user.event.EventTransaction
import com.selvivo.hero.remote.model.user.event.ApiShopperEventTransaction

/**
 * The transaction's products are its line items' products, in order.
 */
class EventTransactionMapper(
    private val productMapper: EventProductMapper
) : Mapper<ApiShopperEventTransaction, EventTransaction>() {

    /**
     * Each line item contributes exactly one product, so two line items for the same SKU give two
     * entries.
     */
    override fun map(value: ApiShopperEventTransaction) = EventTransaction(
        currency = value.currency,
        subtotal = value.subtotal,
        total = value.total,
        products = value.line_items.map { productMapper.map(it.product) }
    )
}

/*
 * Turns API shopper events into typed domain events, choosing the subclass from the event's type
 * string. Product data is converted by EventProductMapper and checkout transactions by
 * EventTransactionMapper. Each event keeps its id and time, and the payload is read from the
 * nested data object.
 */
package com.selvivo.hero.remote.mapper.user.events

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.user.event.AddToBasket
import com.selvivo.hero.entities.user.event.CategoryViewed
import com.selvivo.hero.entities.user.event.Checkout
import com.selvivo.hero.entities.user.event.ProductView
import com.selvivo.hero.entities.user.event.RemoveFromBasket
import com.selvivo.hero.entities.user.event.SearchTerm
import com.selvivo.hero.entities.user.event.ShopperEvent
import com.selvivo.hero.remote.exception.InvalidEventException
import com.selvivo.hero.remote.model.user.event.ApiShopperEvent

/**
 * Both mappers are used only for nested payloads. Checkout events use the transaction mapper, and
 * the product mapper serves basket and product-view events.
 */
class ShopperEventsMapper(private val productMapper: EventProductMapper, private val eventTransactionMapper: EventTransactionMapper) : Mapper<ApiShopperEvent,
        ShopperEvent>() {

    /**
     * Types are matched exactly. Any unlisted type string throws InvalidEventException, so one
     * unknown event stops the mapping of that event rather than yielding a default.
     */
    override fun map(value: ApiShopperEvent): ShopperEvent = when (value.type) {
        "basket-add" -> mapBasketAdd(value)
        "basket-checkout" -> mapBasketCheckout(value)
        "basket-delete" -> mapBasketDelete(value)
        "search" -> mapSearchTerm(value)
        "product-view" -> mapProductView(value)
        "category-view" -> mapCategoryViewed(value)
        else -> throw InvalidEventException()
    }

    /**
     * A delete event whose basket or product is missing still maps, with a null product, and skips
     * the product mapper.
     */
    private fun mapBasketDelete(value: ApiShopperEvent) = RemoveFromBasket(value.id,
                                                                           value.time,
                                                                           product = value.data.basket?.product?.let { productMapper.map(it) })

    /**
     * This follows the same rule as delete: missing basket or product data gives a null product.
     */
    private fun mapBasketAdd(value: ApiShopperEvent) = AddToBasket(value.id, value.time, product = value.data.basket?.product?.let { productMapper.map(it) })

    /**
     * Checkout requires data.transaction. If it is null, the !! operator throws
     * NullPointerException before the transaction mapper runs.
     */
    private fun mapBasketCheckout(value: ApiShopperEvent) = Checkout(value.id,
                                                                     value.time,
                                                                     transaction = eventTransactionMapper.map(value.data.transaction!!))

    /**
     * The product is required, and null throws NullPointerException through !!. A missing title
     * becomes an empty string.
     */
    private fun mapProductView(value: ApiShopperEvent) = ProductView(value.id,
                                                                     value.time,
                                                                     title = value.data.title ?: "",
                                                                     product = productMapper.map(value.data.product!!))

    /**
     * Search and category events both read data.value, and only the resulting event type differs.
     */
    private fun mapSearchTerm(value: ApiShopperEvent) = SearchTerm(value.id, value.time, searchTerm = value.data.value)

    private fun mapCategoryViewed(value: ApiShopperEvent) = CategoryViewed(value.id, value.time, category = value.data.value)
}

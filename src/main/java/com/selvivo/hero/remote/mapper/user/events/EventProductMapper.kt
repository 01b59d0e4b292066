package com.selvivo.hero.remote.mapper.user.events

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.user.event.EventProduct
import com.selvivo.hero.remote.model.user.event.ApiShopperEventProduct

/**
 * A product without a currency gets an empty one, and without images an empty list.
 */
class EventProductMapper : Mapper<ApiShopperEventProduct, EventProduct>() {

    override fun map(value: ApiShopperEventProduct) = EventProduct(
        title = value.title,
        sku = value.sku_code,
        price = value.price,
        salePrice = value.sale_price,
        currency = value.currency ?: "",
        images = value.images.orEmpty(),
        url = value.url
    )
}

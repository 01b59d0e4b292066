package com.selvivo.hero.ui.library.mapper.conversations

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.merchant.product.Product
import com.selvivo.hero.entities.merchant.product.ProductMessageData

/**
 * The product card a product becomes in a chat: a discounted product shows its sale price with the
 * regular price beside it.
 */
class ProductMessageMapper : Mapper<Product, ProductMessageData>() {

    override fun map(value: Product) = ProductMessageData(
        price = value.salePrice ?: value.price,
        originalPrice = if (value.salePrice != null) value.price else null,
        skuCode = value.sku,
        currency = value.currency,
        title = value.title,
        image = value.thumbnail,
        url = value.url
    )
}

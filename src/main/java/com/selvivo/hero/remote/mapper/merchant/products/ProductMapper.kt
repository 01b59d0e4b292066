/*
 * Builds a Product entity from an ApiProduct, copying most fields unchanged. Variants go through
 * this same map, so each variant and any variants nested inside it also become Products.
 */
package com.selvivo.hero.remote.mapper.merchant.products

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.merchant.product.Product
import com.selvivo.hero.entities.merchant.product.Stock
import com.selvivo.hero.remote.model.merchant.product.ApiProduct

class ProductMapper : Mapper<ApiProduct, Product>() {

    /**
     * Absent flags get opposite defaults: a null favourited reads as false, while a null available
     * reads as true.
     */
    override fun map(value: ApiProduct): Product = Product(
        title = value.title,
        description = value.description,
        images = value.images,
        price = value.price,
        salePrice = value.salePrice,
        url = value.url,
        sku = value.sku,
        currency = value.currency,
        alreadySeen = value.alreadySeen,
        thumbnail = value.thumbnail,
        inStock = value.inStock,
        stock = value.stock?.mapNotNull { apiCatalogStock ->
            apiCatalogStock.name?.let {
                // Stock entries with no name are dropped by mapNotNull, and a missing level
                // becomes 0; for example, name "M" with no stockLevel gives Stock("M", 0).
                Stock(
                    it,
                    apiCatalogStock.stockLevel ?: 0
                )
            }
        },
        retailer = value.retailer,
        variants = value.variants?.map { map(it) },
        favourited = value.favourited ?: false,
        available = value.available ?: true
    )

}

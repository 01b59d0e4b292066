/*
 * Converts a product between its UI model and its entity, with map running from model to entity.
 * Plain fields are copied, and stock entries are rebuilt one by one between StockModel and Stock.
 */
package com.selvivo.hero.ui.library.mapper.merchant.product

import com.selvivo.hero.domain.mapper.ReversibleMapper
import com.selvivo.hero.entities.merchant.product.Product
import com.selvivo.hero.entities.merchant.product.Stock
import com.selvivo.hero.ui.library.model.merchant.product.ProductModel
import com.selvivo.hero.ui.library.model.merchant.product.StockModel

/**
 * The model's imageUrl is the product's thumbnail. Variants go through this same mapper.
 */
class ProductMapper : ReversibleMapper<ProductModel, Product>() {

    /**
     * A null stock or variants list stays null rather than becoming empty, and each stock entry
     * keeps its name and stock level.
     */
    override fun map(value: ProductModel): Product = Product(
        title = value.title,
        sku = value.sku,
        price = value.price,
        salePrice = value.salePrice,
        currency = value.currency,
        thumbnail = value.imageUrl,
        alreadySeen = value.alreadySeen,
        inStock = value.inStock,
        url = value.url,
        description = value.description,
        images = value.images,
        retailer = value.retailer,
        stock = value.stock?.map { Stock(it.name, it.stockLevel) },
        variants = value.variants?.let { map(it) },
        favourited = value.favourited,
        available = value.available
    )

    /**
     * The reverse mirrors map field for field, so a product taken through map and then reverseMap
     * keeps every field listed in both constructors.
     */
    override fun reverseMap(value: Product): ProductModel = ProductModel(
        title = value.title,
        sku = value.sku,
        price = value.price,
        salePrice = value.salePrice,
        currency = value.currency,
        imageUrl = value.thumbnail,
        alreadySeen = value.alreadySeen,
        inStock = value.inStock,
        url = value.url,
        description = value.description,
        images = value.images,
        retailer = value.retailer,
        stock = value.stock?.map { StockModel(it.name, it.stockLevel) },
        variants = value.variants?.let { reverseMap(it) },
        favourited = value.favourited,
        available = value.available
    )
}

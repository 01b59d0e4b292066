/*
 * Turns the server's product filter into the domain filter: the price range is rebuilt from min,
 * max and currency, and each option list is copied across.
 */
package com.selvivo.hero.remote.mapper.merchant.products

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.merchant.product.ProductFilter
import com.selvivo.hero.entities.merchant.product.ProductFilterPrice
import com.selvivo.hero.remote.model.merchant.product.ApiProductFilter

/**
 * A filter the server leaves out has no options.
 */
class ProductFilterMapper : Mapper<ApiProductFilter, ProductFilter>() {

    /**
     * The price block is read directly and has no fallback, unlike the brand, size, colour and
     * stock lists.
     */
    override fun map(value: ApiProductFilter) = ProductFilter(
        price = value.price.run { ProductFilterPrice(min, max, currency) },
        brands = value.brands.orEmpty(),
        sizes = value.sizes.orEmpty(),
        colours = value.colours.orEmpty(),
        stock = value.stock.orEmpty()
    )
}

/*
 * Copies a product category's name, key, special flag and subcategories into the domain category;
 * the API's subcategories field becomes subCategories.
 */
package com.selvivo.hero.remote.mapper.merchant.products

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.merchant.product.ProductCategory
import com.selvivo.hero.remote.model.merchant.product.ApiProductCategory

class ProductCategoryMapper : Mapper<ApiProductCategory, ProductCategory>() {

    override fun map(value: ApiProductCategory) = ProductCategory(
        name = value.name,
        subCategories = value.subcategories,
        key = value.key,
        special = value.special
    )
}

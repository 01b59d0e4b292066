/*
 * Converts a product category between its UI model and its entity, with map running from model to
 * entity. Name, sub-categories, key and special flag are passed positionally, and the
 * sub-categories are passed on rather than mapped.
 */
package com.selvivo.hero.ui.library.mapper.merchant.product

import com.selvivo.hero.domain.mapper.ReversibleMapper
import com.selvivo.hero.entities.merchant.product.ProductCategory
import com.selvivo.hero.ui.library.model.merchant.product.ProductCategoryModel

class ProductCategoryMapper : ReversibleMapper<ProductCategoryModel, ProductCategory>() {

    override fun map(value: ProductCategoryModel) =
        ProductCategory(value.name, value.subCategories, value.key, value.special)

    override fun reverseMap(value: ProductCategory) =
        ProductCategoryModel(value.name, value.subCategories, value.key, value.special)
}

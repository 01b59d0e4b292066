/*
 * Names a category and flags whether it has subcategories or is special.
 */
package com.selvivo.hero.entities.merchant.product

data class ProductCategory(
        val name: String,
        val subCategories: Boolean,
        val key: String,
        val special: Boolean) {
    /**
     * Each check compares key to one fixed string, case-sensitively, so "Favourite" would not
     * match.
     */
    fun isFavourite() = key.equals("favourite")
    fun isNew() = key.equals("new")
    fun isRecentlySent() = key.equals("recently-sent")
    fun isRecentlyViewed() = key.equals("recently-viewed")
}

/*
 * Mutable set of product query settings: category path, search text, paging, price bounds, and
 * optional size, brand, colour and stock filters.
 */
package com.selvivo.hero.entities.merchant.product

data class FilterParams(var categoryPath: String?,
                        var query: String?, var page: Int, var size: Int,
                        var lowestPrice: Int, var highestPrice: Int,
                        var sizes: String?, var brands: String?, var colors: String?,
                        var stock: String?) {

    companion object {
        /**
         * Defaults to an empty category path, null text filters, and zero for everything else.
         */
        fun create() = FilterParams("", null, 0, 0, 0, 0, null, null, null, null)
    }

}

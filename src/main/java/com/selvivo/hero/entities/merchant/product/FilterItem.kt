/*
 * Holds one filter type's available values and a mutable list of the values currently selected.
 */
package com.selvivo.hero.entities.merchant.product

data class FilterItem(val type: FilterItemType, val items: List<String>, var selectedItems: ArrayList<String>) {
    companion object {
        /**
         * Starts with no selections.
         */
        fun create(type: FilterItemType, items: List<String>) = FilterItem(type, items, arrayListOf())
    }
}

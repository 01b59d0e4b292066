/*
 * Pairs one value name with its filter type and a changeable selected flag.
 */
package com.selvivo.hero.entities.merchant.product

data class FilterSelection(val type: FilterItemType, val name: String, var isSelected: Boolean)

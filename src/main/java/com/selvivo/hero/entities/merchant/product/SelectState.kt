package com.selvivo.hero.entities.merchant.product

/**
 * What tapping a product's select button does: nothing to show, add it to the selection, or take
 * it out.
 */
enum class SelectState {
    None,
    Select,
    Remove
}

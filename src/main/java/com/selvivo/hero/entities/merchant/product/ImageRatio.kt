package com.selvivo.hero.entities.merchant.product

/**
 * The aspect ratios product images are laid out in; UNDEFINED is laid out square.
 */
enum class ImageRatio {
    UNDEFINED,
    RATIO_1_1,
    RATIO_3_2_PORTRAIT,
    RATIO_4_3_PORTRAIT,
    RATIO_3_2_LANDSCAPE,
    RATIO_4_3_LANDSCAPE
}

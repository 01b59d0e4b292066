package com.selvivo.hero.entities.common

import com.google.gson.annotations.SerializedName

/**
 * Which field of an archived chat a search matched.
 */
enum class SearchHighlightType {
    @SerializedName("customer-first-name") CUSTOMER_FIRST_NAME,
    @SerializedName("product-sku") PRODUCT_SKU,
    @SerializedName("message-body") MESSAGE_BODY,
    @SerializedName("product-price") PRODUCT_PRICE,
    @SerializedName("product-title") PRODUCT_TITLE
}

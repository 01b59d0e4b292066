/*
 * Carries a highlight's text and type as read by Gson, plus two pairs of marker strings.
 */
package com.selvivo.hero.entities.common

import com.google.gson.annotations.SerializedName

data class Highlight(
    @SerializedName("type") private val _type: SearchHighlightType?,
    val value: String
) {

    /**
     * Falls back to CUSTOMER_FIRST_NAME when Gson left the serialized type null, as when the JSON
     * has no type key.
     */
    val type: SearchHighlightType
        get() = _type ?: SearchHighlightType.CUSTOMER_FIRST_NAME

    companion object {
        const val START = "%aa%"
        const val END = "%bb%"
        const val ORG_START = "[[["
        const val ORG_END = "]]]"
    }

}

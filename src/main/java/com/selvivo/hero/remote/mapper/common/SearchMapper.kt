/*
 * Converts an API search hit into the domain Search by mapping its highlight type string to a
 * SearchHighlightType and swapping Highlight.ORG_START and ORG_END markers in the highlighted text
 * for Highlight.START and END.
 */
package com.selvivo.hero.remote.mapper.common

import com.selvivo.hero.entities.common.Highlight
import com.selvivo.hero.entities.common.Metadata
import com.selvivo.hero.entities.common.Search
import com.selvivo.hero.entities.common.SearchHighlightType
import com.selvivo.hero.remote.model.conversations.archived.ApiSearch

internal fun ApiSearch.toSearch(): Search {
    // Any unmatched type string falls back to CUSTOMER_FIRST_NAME, so no type value throws here;
    // metadata fields are copied unchanged.
    return Search(
        Highlight(
            when (highlight.type) {
                "customer-first-name" -> SearchHighlightType.CUSTOMER_FIRST_NAME
                "product-sku" -> SearchHighlightType.PRODUCT_SKU
                "message-body" -> SearchHighlightType.MESSAGE_BODY
                "product-price" -> SearchHighlightType.PRODUCT_PRICE
                "product-title" -> SearchHighlightType.PRODUCT_TITLE
                else -> SearchHighlightType.CUSTOMER_FIRST_NAME
            },
            highlight.value.replace(Highlight.ORG_START, Highlight.START).replace(Highlight.ORG_END, Highlight.END)
        ),
        Metadata(
            metadata.date, metadata.message, metadata.messageIndex
        )
    )
}

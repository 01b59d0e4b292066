/*
 * Carries one archive search hit with its display text, sales figures and the archived chat it
 * came from.
 */
package com.selvivo.hero.entities.conversations.archive

import com.selvivo.hero.entities.common.SearchHighlightType

data class ArchiveSearchResult(
    val type: SearchHighlightType,
    val name: String,
    val message: String,
    val formattedDate: String,
    val topRated: Boolean,
    val salesCount: Int,
    val salesAmount: String?,
    val chat: ArchivedChat
) {
    /**
     * Set once from type, and true only for a customer-first-name match.
     */
    val boldName: Boolean = type == SearchHighlightType.CUSTOMER_FIRST_NAME
}

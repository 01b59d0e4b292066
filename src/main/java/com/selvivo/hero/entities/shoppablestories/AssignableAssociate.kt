/*
 * Holds associates with an optional count of excluded search hits.
 */
package com.selvivo.hero.entities.shoppablestories

data class AssignableAssociate(
    val associates: List<Associate>,
    val numberOfExcludedSearchHits: Int?
) {
    /**
     * Returns the first associate with isUser set, or null.
     */
    fun getMyAssociate(): Associate? = associates.find { it.isUser }
}

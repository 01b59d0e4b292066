package com.selvivo.hero.entities.merchant.product

/**
 * The orders a list of products or contacts can be sorted in. method and direction are what the
 * contacts queries take; both are null for the server's own order (relevance).
 */
enum class SortType(val method: String?, val direction: String?) {
    RELEVANCE(null, null),
    MOST_RECENT("time", "desc"),
    AZ("name", "asc"),
    ZA("name", "desc"),
    LH("spend", "asc"),
    HL("spend", "desc")
}

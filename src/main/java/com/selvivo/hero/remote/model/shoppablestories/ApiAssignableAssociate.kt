/*
 * Holds a list of associates plus a nullable count of excluded search hits.
 */
package com.selvivo.hero.remote.model.shoppablestories

data class ApiAssignableAssociate(
    val associates: List<ApiAssociate>,
    val numberOfExcludedSearchHits: Int?
)

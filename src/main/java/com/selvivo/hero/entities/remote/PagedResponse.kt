/*
 * Pairs a payload of any type with its total count and last page.
 */
package com.selvivo.hero.entities.remote

data class PagedResponse<Entity>(
    val totalCount: Int,
    val lastPage: Int,
    val response: Entity
)

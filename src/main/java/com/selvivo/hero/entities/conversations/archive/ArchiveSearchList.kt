/*
 * Archive search results paired with a total count kept separately from the list.
 */
package com.selvivo.hero.entities.conversations.archive

data class ArchiveSearchList(
    val results: List<ArchiveSearchResult>,
    val totalCount: Int
)

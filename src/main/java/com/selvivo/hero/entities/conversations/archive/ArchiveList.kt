package com.selvivo.hero.entities.conversations.archive

/**
 * One page of archived chats; totalCount counts the chats of every page.
 */
data class ArchiveList(
    val results: List<ArchiveListItem>,
    val totalCount: Int
)

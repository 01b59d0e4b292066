/*
 * Pairs an ApiHighlight with ApiArchiveMetadata; neither field may be null, though
 * ApiArchivedConversation.search itself may be.
 */
package com.selvivo.hero.remote.model.conversations.archived

data class ApiSearch(
    val highlight: ApiHighlight,
    val metadata: ApiArchiveMetadata
)

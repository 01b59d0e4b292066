/*
 * Wraps an ApiConversation with its required archive attributes; search is nullable, so readers
 * must handle conversations without search data.
 */
package com.selvivo.hero.remote.model.conversations.archived

import com.selvivo.hero.remote.model.conversations.ApiConversation

data class ApiArchivedConversation(
    val conversation: ApiConversation,
    val search: ApiSearch?,
    val archiveAttributes: ApiArchiveAttributes
)

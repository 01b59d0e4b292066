/*
 * Bundles a conversation with its archive attributes and an optional search value.
 */
package com.selvivo.hero.entities.conversations.archive

import com.selvivo.hero.entities.common.Search
import com.selvivo.hero.entities.conversations.Conversation

data class ArchivedChat(
    val conversation: Conversation,
    val search: Search?,
    val archiveAttributes: ArchiveAttributes,
)

/*
 * Search metadata holding a non-null date, message text and a Long message index.
 */
package com.selvivo.hero.remote.model.conversations.archived

import java.util.Date

data class ApiArchiveMetadata(
    val date: Date,
    val message: String,
    val messageIndex: Long
)

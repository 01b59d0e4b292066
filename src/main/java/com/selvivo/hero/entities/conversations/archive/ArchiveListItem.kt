/*
 * One display row for an archived chat, with preformatted date, section label and the chat it came
 * from.
 */
package com.selvivo.hero.entities.conversations.archive

data class ArchiveListItem(
    val name: String,
    val message: String,
    val formattedDate: String,
    val topRated: Boolean,
    val salesCount: Int,
    val salesAmount: String?,
    val sectionLabel: String,
    val chat: ArchivedChat
)

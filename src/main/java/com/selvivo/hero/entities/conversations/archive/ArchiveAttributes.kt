/*
 * Archive details for a chat: archive time, sales amount and count, latest sale, read and
 * top-rated flags.
 */
package com.selvivo.hero.entities.conversations.archive

import java.util.Date

data class ArchiveAttributes(
    val archivedAt: Date?,
    val salesAmount: String?,
    val salesCount: Int,
    val lastSaleId: String?,
    val saleRead: Boolean?,
    val topRated: Boolean
)

/*
 * Holds a conversation's archive attributes: salesAmount is text, salesCount is required, and
 * every other field may be null.
 */
package com.selvivo.hero.remote.model.conversations.archived

data class ApiArchiveAttributes(
    val salesAmount: String?,
    val salesCount: Int,
    val archivedAt: java.util.Date?,
    val lastSaleObjectId: String?,
    val saleRead: Boolean?,
    val topRated: Boolean?
)

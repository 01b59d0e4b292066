/*
 * Insight for one date, with optional chat count, sale count and value text.
 */
package com.selvivo.hero.remote.model.associate

import java.util.Date

data class ApiMonthlyInsight(
    val date: Date,
    val chats: Int?,
    val sales: Int?,
    val value: String?
)

/*
 * Opening state of a business: only businessOpen is required, and every other field may be null.
 */
package com.selvivo.hero.entities.merchant

data class OpeningHours(
    val open24h: String?,
    val openToday: Boolean?,
    val openingTime: String?,
    val closingTime: String?,
    val nextOpeningTime: String?,
    val businessOpen: Boolean
)

/*
 * Opening-hours status where every field is nullable and times stay unparsed strings.
 */
package com.selvivo.hero.remote.model.merchant

data class OpeningHoursResponse(
    val open24h: String?,
    val openToday: Boolean?,
    val openingTime: String?,
    val closingTime: String?,
    val nextOpeningTime: String?,
    val businessOpen: Boolean?
)

/*
 * Shopper event holding a search's text, passing id, time and optional formatted date up to
 * ShopperEvent.
 */
package com.selvivo.hero.entities.user.event

import java.util.Date

data class SearchTerm(
    override val id: String,
    override val time: Date,
    override var formattedDate: String? = null,
    val searchTerm: String?
) : ShopperEvent(id, time, formattedDate)

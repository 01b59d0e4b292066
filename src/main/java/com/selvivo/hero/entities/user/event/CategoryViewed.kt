/*
 * Records one category view by its name, which may be null, passing id, time and formattedDate to
 * ShopperEvent.
 */
package com.selvivo.hero.entities.user.event

import java.util.Date

data class CategoryViewed(
        override val id: String,
        override val time: Date,
        override var formattedDate: String? = null,
        val category: String?
) : ShopperEvent(id, time, formattedDate)

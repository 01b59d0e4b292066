/*
 * Same shape as AddToBasket but for removals: product may be null, and formattedDate is mutable
 * and null by default.
 */
package com.selvivo.hero.entities.user.event

import java.util.Date

data class RemoveFromBasket(
        override val id: String,
        override val time: Date,
        override var formattedDate: String? = null,
        val product: EventProduct?
) : ShopperEvent(id, time, formattedDate)

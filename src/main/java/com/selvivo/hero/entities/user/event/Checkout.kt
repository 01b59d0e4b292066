/*
 * Records a checkout; unlike the basket events, its EventTransaction is required and can never be
 * null.
 */
package com.selvivo.hero.entities.user.event

import java.util.Date

data class Checkout(
        override val id: String,
        override val time: Date,
        override var formattedDate: String? = null,
        val transaction: EventTransaction
) : ShopperEvent(id, time, formattedDate)

/*
 * Records a product view; unlike other events, title can be reassigned after creation and product
 * is never null.
 */
package com.selvivo.hero.entities.user.event

import java.util.Date

data class ProductView(
        override val id: String,
        override val time: Date,
        override var formattedDate: String? = null,
        var title: String,
        val product: EventProduct
) : ShopperEvent(id, time, formattedDate)

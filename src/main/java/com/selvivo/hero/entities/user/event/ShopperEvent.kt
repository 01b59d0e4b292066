package com.selvivo.hero.entities.user.event

import java.util.Date

/**
 * Something a shopper did on the retailer's site. formattedDate is filled in for display.
 */
abstract class ShopperEvent(
    open val id: String,
    open val time: Date,
    open var formattedDate: String?
)

/*
 * Models one typed, timed shopper event whose data holds nullable basket, transaction, product,
 * title and value parts.
 */
package com.selvivo.hero.remote.model.user.event

import java.util.Date

data class ApiShopperEvent(
    val id: String,
    val time: Date,
    val type: String,
    val data: ApiShopperEventData) {

    data class ApiShopperEventData(
        val basket: ApiShopperEventBasket?,
        val transaction: ApiShopperEventTransaction?,
        val product: ApiShopperEventProduct?,
        val title: String?,
        val value: String?
    )
}

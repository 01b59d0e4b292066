/*
 * Wraps the single product of a basket, which may be null.
 */
package com.selvivo.hero.remote.model.user.event

data class ApiShopperEventBasket(val product: ApiShopperEventProduct?)

/*
 * Checkout amounts in one currency together with the EventProduct list; every field is required.
 */
package com.selvivo.hero.entities.user.event

data class EventTransaction(
        val currency: String,
        val subtotal: Float,
        val total: Float,
        val products: List<EventProduct>
)

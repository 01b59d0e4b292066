package com.selvivo.hero.entities.notifications

/**
 * A sale came from one of the associate's chats; lastSaleId is that sale.
 */
class Sale(
    alert: String,
    conversationId: String?,
    val lastSaleId: String?
) : HeroNotification(TYPE, alert, conversationId) {
    companion object {
        const val TYPE = "sale"
    }
}

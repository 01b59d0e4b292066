package com.selvivo.hero.entities.notifications

/**
 * A contact (customerId) bought after a chat with the associate; lastSaleId is that sale.
 */
class BlackBookSale(
    alert: String,
    conversationId: String?,
    val customerId: String?,
    val lastSaleId: String?
) : HeroNotification(TYPE, alert, conversationId) {
    companion object {
        const val TYPE = "black-book-sale"
    }
}

package com.selvivo.hero.entities.notifications

/**
 * Sales were made from the associate's earlier chats.
 */
class CatchupSale(alert: String, conversationId: String? = null) : HeroNotification(TYPE, alert, conversationId) {
    companion object {
        const val TYPE = "catchup-sale"
    }
}

/*
 * Notification that the associate's store is closing; TYPE is handed up as its type.
 */
package com.selvivo.hero.entities.notifications

/**
 * The associate's store is closing.
 */
class StoreClosing(alert: String, conversationId: String? = null) : HeroNotification(TYPE, alert, conversationId) {
    companion object {
        const val TYPE = "store-closing"
    }
}

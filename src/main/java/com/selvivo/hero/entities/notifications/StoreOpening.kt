/*
 * Notification that the associate's store is opening; TYPE is handed up as its type.
 */
package com.selvivo.hero.entities.notifications

/**
 * The associate's store is opening.
 */
class StoreOpening(alert: String, conversationId: String? = null) : HeroNotification(TYPE, alert, conversationId) {
    companion object {
        const val TYPE = "store-opening"
    }
}

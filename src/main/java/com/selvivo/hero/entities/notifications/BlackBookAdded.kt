package com.selvivo.hero.entities.notifications

/**
 * A shopper accepted to become the associate's contact.
 */
class BlackBookAdded(alert: String, conversationId: String? = null) : HeroNotification(TYPE, alert, conversationId) {
    companion object {
        const val TYPE = "black-book-added"
    }
}

package com.selvivo.hero.entities.notifications

/**
 * A chat ended itself after the shopper went quiet.
 */
class AutoEndEnded(alert: String, conversationId: String? = null) : HeroNotification(TYPE, alert, conversationId) {
    companion object {
        const val TYPE = "auto-end-ended"
    }
}

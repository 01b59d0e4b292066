package com.selvivo.hero.entities.notifications

/**
 * Messages to contacts were flagged as repeated.
 */
class BlackBookSpamWarning(alert: String, conversationId: String? = null) : HeroNotification(TYPE, alert, conversationId) {
    companion object {
        const val TYPE = "black-book-spam-warning"
    }
}

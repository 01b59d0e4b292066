package com.selvivo.hero.entities.notifications

/**
 * A quiet chat is about to end itself.
 */
class AutoEndEndingSoon(alert: String, conversationId: String? = null) : HeroNotification(TYPE, alert, conversationId) {
    companion object {
        const val TYPE = "auto-end-ending-soon"
    }
}

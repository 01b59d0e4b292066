package com.selvivo.hero.entities.notifications

/**
 * The associate was set unavailable after missing chat requests.
 */
class MissedTakenOffline(alert: String, conversationId: String? = null) : HeroNotification(TYPE, alert, conversationId) {
    companion object {
        const val TYPE = "missed-taken-offline"
    }
}

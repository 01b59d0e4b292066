package com.selvivo.hero.entities.notifications

/**
 * The associate has not been available for 30 days.
 */
class Unavailable30Days(alert: String, conversationId: String? = null) : HeroNotification(TYPE, alert, conversationId) {
    companion object {
        const val TYPE = "unavailable-30-days"
    }
}

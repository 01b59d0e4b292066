package com.selvivo.hero.entities.notifications

/**
 * The associate got their first five-star rating.
 */
class MilestoneFiveStarFirst(alert: String, conversationId: String? = null) : HeroNotification(TYPE, alert, conversationId) {
    companion object {
        const val TYPE = "milestone-five-star-first"
    }
}

package com.selvivo.hero.entities.notifications

/**
 * The associate joined a team.
 */
class JoinedTeam(alert: String, conversationId: String? = null) : HeroNotification(TYPE, alert, conversationId) {
    companion object {
        const val TYPE = "joined-team"
    }
}

/*
 * Notification that the associate's account was deactivated; TYPE is handed up as its type.
 */
package com.selvivo.hero.entities.notifications

/**
 * The associate's account was deactivated.
 */
class UserDeactivated(alert: String, conversationId: String? = null) : HeroNotification(TYPE, alert, conversationId) {
    companion object {
        const val TYPE = "user-deactivated"
    }
}

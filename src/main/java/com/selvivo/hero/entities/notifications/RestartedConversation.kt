package com.selvivo.hero.entities.notifications

/**
 * A shopper came back to an earlier chat.
 */
class RestartedConversation(alert: String, conversationId: String? = null) : HeroNotification(TYPE, alert, conversationId) {
    companion object {
        const val TYPE = "restarted-conversation"
    }
}

package com.selvivo.hero.entities.notifications

/**
 * A shopper asks for a chat.
 */
class NewConversation(alert: String, conversationId: String? = null) : HeroNotification(TYPE, alert, conversationId) {
    companion object {
        const val TYPE = "new-conversation"
    }
}

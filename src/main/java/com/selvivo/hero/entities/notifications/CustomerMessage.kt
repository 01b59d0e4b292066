package com.selvivo.hero.entities.notifications

/**
 * A shopper sent a message in a chat. title names who wrote, when the push says; alert is the
 * message; twilioConversationId is the chat's Twilio conversation, which a reply from the
 * notification is sent to. Kept as JSON in the notification history, so it stays a plain data
 * holder.
 */
class CustomerMessage(
    alert: String,
    val title: String?,
    conversationId: String?,
    val twilioConversationId: String? = null
) : HeroNotification(TYPE, alert, conversationId) {
    companion object {
        const val TYPE = "customer-message"
    }
}

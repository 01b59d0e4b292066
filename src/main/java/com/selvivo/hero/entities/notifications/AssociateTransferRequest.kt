package com.selvivo.hero.entities.notifications

/**
 * Another associate asks this one to take over a chat.
 */
class AssociateTransferRequest(alert: String, conversationId: String? = null) : HeroNotification(TYPE, alert, conversationId) {
    companion object {
        const val TYPE = "associate-transfer-request"
    }
}

/*
 * Holds a contact's message push and passes TYPE up to the base class as its type.
 */
package com.selvivo.hero.entities.notifications

/**
 * A contact sent a message.
 */
class BlackBookCustomerMessage(alert: String, conversationId: String? = null) : HeroNotification(TYPE, alert, conversationId) {
    companion object {
        /**
         * This ends up as the base class's type, which tracking and notification taps read.
         */
        const val TYPE = "black-book-customer-message"
    }
}

/*
 * Maps missed-chat type strings to associate or customer subtypes.
 */
package com.selvivo.hero.entities.conversations

enum class MissedChatSubType(val type: String) {
    Associate("associate-missed"),
    Customer("customer-missed");

    companion object {
        /**
         * Matches the exact type string; an unmatched one throws NullPointerException.
         */
        fun forType(type: String) = values().find { type == it.type }!!
    }
}

/*
 * Maps string keys to demo highlight sections, turning any unknown key into NONE instead of
 * failing.
 */
package com.selvivo.hero.entities.demo

enum class DemoHighlightSection(val value: String) {
    SHOPPER_EVENTS("view-shopper-events"),
    SMART_REPLY("send-smart-message"),
    SEND_MEDIA("send-media"),
    SEND_PRODUCT("send-product"),
    SEND_INVITE("send-invite"),
    SEND_CANNED_RESPONSE("send-saved-reply"),
    COMPLETE("completed"),
    NONE(""),
    UNINITIALISED("uninitialised");

    companion object {
        fun getByValue(value: String): DemoHighlightSection {
            // Scans every entry in order, so an unmatched string yields NONE, the same result as
            // NONE's own value.
            return values().firstOrNull { it.value == value } ?: NONE
        }
    }
}

/*
 * Maps each chat message kind to the string used on the wire. Looking up by string falls back to
 * Undefined for any unknown value.
 */
package com.selvivo.hero.entities.conversations.messages

enum class MessageType(val value: String) {
    AssociateTransfer("associate-transfer"),
    /**
     * Its wire value "ended-chat" does not follow the constant name, so lookups must go by value.
     */
    AssociateFinished("ended-chat"),
    AutoEndedChat("auto-ended-chat"),

    BlackBookAdded("black-book-added"),
    BlackBookInvite("black-book-form"),

    ContactsOptIn("contacts-opt-in"),

    ChatMessage("text"),
    EmojiMessage("text-emoji"),
    ChatMessageAssociateOnly("text-outbound-and-associate-only"),

    CustomerServiceRedirect("customer-service-redirect"),
    ThirdPartySupportRedirect("third-party-support-redirect"),

    NewLiveChat("new-live-chat"),
    NewLeadChat("new-lead-chat"),

    InactivityEnded("inactivity-ended"),
    InactivityWarning("inactivity-warning"),

    Invitation("calendar-invite"),

    NeedSelector("need-selected"),

    DepartmentSelector("department-selected"),
    StoreSelector("store-selected"),
    LanguageRouting("routing-language-customer"),

    ProductCard("product"),

    Photo("photo"),

    Video("video"),
    VideoCallEnded("video-call-ended"),
    VideoCallDisconnected("video-call-disconnected"),
    VideoCallFailed("video-call-failed"),
    VideoCallDeclined("video-call-declined"),
    VideoCallMissed("video-call-missed"),
    SuggestionVideoCall("suggestion-video-call"),
    SuggestionIncomingVideoCall("suggestion-incoming-video-call"),
    VideoCallShopperEnabled("video-call-availability-enabled"),
    VideoCallShopperDisabled("video-call-availability-disabled"),

    Email("email"),
    /**
     * This is the fallback for any string that no constant carries, so getByValue never returns
     * null.
     */
    Undefined("undefined");

    companion object {
        /**
         * The array is cached once so that each lookup scans it instead of getting a fresh copy
         * from values() on every call.
         */
        private val values = values()

        /**
         * The scan is linear and case-sensitive on value, not name, so getByValue("photo") gives
         * Photo, while "Photo" or "PHOTO" give Undefined.
         */
        fun getByValue(value: String): MessageType {
            return values.firstOrNull { it.value == value } ?: Undefined
        }
    }
}

/*
 * Groups seventeen nullable conversation attributes, mostly boolean flags plus a few strings and
 * one string list, into one immutable value.
 */
package com.selvivo.hero.twilio.model

/**
 * No property has a default, so every constructor call must pass all seventeen; null is the only
 * way to leave a value out, and equality compares every property.
 */
data class TwilioAttributes(
    val heroConversationId: String?,
    val isBotTyping: Boolean?,
    val customerFocused: Boolean?,
    val customerLeft: Boolean?,
    val stayInTouchTooltip: Boolean?,
    val blackbookStatus: String?,
    val productCardTooltip: Boolean?,
    val inChatGetNotified: Boolean?,
    val hideSmartMessagesBar: Boolean?,
    val videoCallInProgress: Boolean?,
    val conversationAutoEnded: Boolean?,
    val startLiveVideoCallTooltip: Boolean?,
    val demoProgressSection: String?,
    val webRTCSupport: Boolean?,
    val delayedBusinessMessageAlertRead: List<String>?,
    val optInState: String?,
    val status: String?
)

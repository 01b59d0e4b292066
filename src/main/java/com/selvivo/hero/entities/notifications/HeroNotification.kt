package com.selvivo.hero.entities.notifications

/**
 * A notification for the associate, from a push or raised by the app itself. type names the kind
 * of notification (tracking and notification taps carry it); alert is the text to show, empty
 * when there is none; conversationId is the chat it is about, if any.
 */
abstract class HeroNotification(
    val type: String,
    val alert: String,
    val conversationId: String? = null
)

package com.selvivo.hero.entities.notifications

/**
 * A shopper asks for a video call.
 */
class VideoCallRequested(alert: String, conversationId: String? = null) : HeroNotification(TYPE, alert, conversationId) {
    companion object {
        const val TYPE = "video-call-requested"
    }
}

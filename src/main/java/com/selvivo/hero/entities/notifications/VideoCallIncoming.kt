package com.selvivo.hero.entities.notifications

/**
 * A shopper is calling on video.
 */
class VideoCallIncoming(alert: String, conversationId: String? = null) : HeroNotification(TYPE, alert, conversationId) {
    companion object {
        const val TYPE = "video-call-incoming"
    }
}

package com.selvivo.hero.entities.notifications

/**
 * The associate missed a shopper's video call.
 */
class VideoCallMissed(alert: String, conversationId: String? = null) : HeroNotification(TYPE, alert, conversationId) {
    companion object {
        const val TYPE = "video-call-missed"
    }
}

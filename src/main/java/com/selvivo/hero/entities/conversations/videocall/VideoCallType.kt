package com.selvivo.hero.entities.conversations.videocall

/**
 * How the video call screen was opened: a call ringing in, one already accepted, or one the
 * associate places. type is what travels in the screen's intent.
 */
enum class VideoCallType(val type: Int) {
    UNDEFINED(-1),
    INCOMING(0),
    INCOMING_ACCEPTED(1),
    OUTGOING(2);

    companion object {
        fun forType(type: Int): VideoCallType = values().firstOrNull { it.type == type } ?: UNDEFINED
    }
}

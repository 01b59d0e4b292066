/*
 * Immutable snapshot of a video call's room and state; only expiration may be null.
 */
package com.selvivo.hero.entities.conversations.videocall

import java.util.Date

data class VideoCall(
    val roomName: String,
    val expiration: Date?,
    val shopperName: String,
    val videoCountdownComplete: Boolean,
    val videoCallStatus: VideoCallStatus,
    val videoCallStartedBy: String
) {

    /**
     * Fixed status set; ordinals follow declaration order, with UNDEFINED last.
     */
    enum class VideoCallStatus {
        ACCEPTED, STARTED, DECLINED, MISSED, ENDED, FAILED, DISCONNECTED, UNDEFINED
    }

}

/*
 * Converts video call state between its entity and its UI model, copying the room name,
 * expiration, shopper name, countdown flag, status and starter field by field in both directions.
 */
package com.selvivo.hero.ui.library.mapper.conversations.videocall

import com.selvivo.hero.domain.mapper.ReversibleMapper
import com.selvivo.hero.entities.conversations.videocall.VideoCall
import com.selvivo.hero.ui.library.model.conversations.videocall.VideoCallModel

class VideoCallMapper : ReversibleMapper<VideoCall, VideoCallModel>() {

    /**
     * Nothing is converted: status and videoCallStartedBy keep their types, so both sides must
     * declare matching types for them.
     */
    override fun map(value: VideoCall) = VideoCallModel(
        roomName = value.roomName,
        expiration = value.expiration,
        shopperName = value.shopperName,
        videoCountdownComplete = value.videoCountdownComplete,
        videoCallStatus = value.videoCallStatus,
        videoCallStartedBy = value.videoCallStartedBy
    )

    /**
     * Named arguments keep each value in its own field, so a round trip returns every field shown
     * unchanged.
     */
    override fun reverseMap(value: VideoCallModel) = VideoCall(
        roomName = value.roomName,
        expiration = value.expiration,
        shopperName = value.shopperName,
        videoCountdownComplete = value.videoCountdownComplete,
        videoCallStatus = value.videoCallStatus,
        videoCallStartedBy = value.videoCallStartedBy
    )
}

/*
 * Converts an ApiVideoCall from the remote layer into the VideoCall entity, copying each field
 * straight across except the status, which arrives as a string and becomes a VideoCallStatus.
 */
package com.selvivo.hero.remote.mapper.conversations

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.conversations.videocall.VideoCall
import com.selvivo.hero.remote.model.conversations.ApiVideoCall

class VideoCallMapper : Mapper<ApiVideoCall, VideoCall>() {
    override fun map(value: ApiVideoCall): VideoCall {
        // Status matching is exact and case-sensitive, so any string not listed, such as
        // "Accepted" with a capital letter, falls to UNDEFINED instead of failing the mapping.
        return VideoCall(
            roomName = value.roomName,
            expiration = value.expiration,
            shopperName = value.shopperName,
            videoCountdownComplete = value.videoCountdownComplete,
            videoCallStatus = when (value.videoCallStatus) {
                "accepted" ->
                    VideoCall.VideoCallStatus.ACCEPTED
                "started" ->
                    VideoCall.VideoCallStatus.STARTED
                "disconnected" ->
                    VideoCall.VideoCallStatus.DISCONNECTED
                "failed" ->
                    VideoCall.VideoCallStatus.FAILED
                "missed" ->
                    VideoCall.VideoCallStatus.MISSED
                "ended" ->
                    VideoCall.VideoCallStatus.ENDED
                "declined" ->
                    VideoCall.VideoCallStatus.DECLINED
                else ->
                    VideoCall.VideoCallStatus.UNDEFINED
            },
            videoCallStartedBy = value.videoCallStartedBy
        )
    }
}

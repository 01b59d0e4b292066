// Stand-in for the Twilio Video Android SDK (com.twilio:video-android, not served here; the real one is native
// WebRTC): the audio and video tracks, local and remote, and the sinks that show video. No media flows; a track
// keeps its state (enabled, released, its sinks) as the SDK reports it.
package com.twilio.video

import android.content.Context

/** Something a video track renders into (VideoView, VideoTextureView). */
interface VideoSink

/** The source of a local video track (the app's camera capturer). */
interface VideoCapturer {
    val isScreencast: Boolean
}

abstract class VideoTrack internal constructor() {
    private val sinkList = mutableListOf<VideoSink>()

    val sinks: List<VideoSink>
        get() = sinkList.toList()

    fun addSink(sink: VideoSink) {
        if (sink !in sinkList) sinkList += sink
    }

    fun removeSink(sink: VideoSink) {
        sinkList -= sink
    }
}

class LocalAudioTrack private constructor(enabled: Boolean) {
    var isEnabled: Boolean = enabled
        private set
    var isReleased: Boolean = false
        private set

    fun enable(enabled: Boolean) {
        isEnabled = enabled
    }

    fun release() {
        isReleased = true
    }

    companion object {
        @JvmStatic
        fun create(context: Context, enabled: Boolean): LocalAudioTrack? = LocalAudioTrack(enabled)
    }
}

class LocalVideoTrack private constructor(enabled: Boolean, val videoCapturer: VideoCapturer) : VideoTrack() {
    var isEnabled: Boolean = enabled
        private set
    var isReleased: Boolean = false
        private set

    fun enable(enabled: Boolean) {
        isEnabled = enabled
    }

    fun release() {
        isReleased = true
    }

    companion object {
        @JvmStatic
        fun create(context: Context, enabled: Boolean, videoCapturer: VideoCapturer): LocalVideoTrack? =
            LocalVideoTrack(enabled, videoCapturer)
    }
}

class RemoteAudioTrack internal constructor(val name: String)

class RemoteVideoTrack internal constructor(val name: String) : VideoTrack()

class RemoteAudioTrackPublication internal constructor(val remoteAudioTrack: RemoteAudioTrack)

class RemoteVideoTrackPublication internal constructor(val remoteVideoTrack: RemoteVideoTrack)

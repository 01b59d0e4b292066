// Stand-in for the Twilio Video Android SDK (com.twilio:video-android, not served here): a room the local
// participant connects to. Video.connect reports onConnected on the main thread; the other side of the call (the
// shopper) is added by connectRemoteParticipant, as the stand-in backend or a test does, which subscribes its
// audio and video tracks.
package com.twilio.video

import android.content.Context
import android.os.Handler
import android.os.Looper

class TwilioException(val code: Int, message: String) : Exception(message)

class ConnectOptions private constructor(
    val accessToken: String,
    val roomName: String?,
    val audioTracks: List<LocalAudioTrack>,
    val videoTracks: List<LocalVideoTrack>,
    val isNetworkQualityEnabled: Boolean
) {
    class Builder(private val accessToken: String) {
        private var roomName: String? = null
        private var audioTracks: List<LocalAudioTrack> = emptyList()
        private var videoTracks: List<LocalVideoTrack> = emptyList()
        private var networkQuality = false

        fun roomName(roomName: String) = apply { this.roomName = roomName }
        fun audioTracks(tracks: List<LocalAudioTrack>) = apply { audioTracks = tracks }
        fun videoTracks(tracks: List<LocalVideoTrack>) = apply { videoTracks = tracks }
        fun enableNetworkQuality(enable: Boolean) = apply { networkQuality = enable }
        fun build() = ConnectOptions(accessToken, roomName, audioTracks, videoTracks, networkQuality)
    }
}

class LocalParticipant internal constructor(val identity: String) {
    val audioTracks = mutableListOf<LocalAudioTrack>()
    val videoTracks = mutableListOf<LocalVideoTrack>()

    /** As the SDK: a track already published is not published again (false). */
    fun publishTrack(track: LocalAudioTrack): Boolean = track !in audioTracks && audioTracks.add(track)
    fun publishTrack(track: LocalVideoTrack): Boolean = track !in videoTracks && videoTracks.add(track)
    fun unpublishTrack(track: LocalAudioTrack): Boolean = audioTracks.remove(track)
    fun unpublishTrack(track: LocalVideoTrack): Boolean = videoTracks.remove(track)
}

class RemoteParticipant internal constructor(val identity: String) {

    /**
     * These methods have default bodies that keep the participant's subscribed track names, so
     * overriding one drops that bookkeeping; in the SDK this interface's methods are abstract.
     */
    interface Listener {
        fun onAudioTrackSubscribed(participant: RemoteParticipant, publication: RemoteAudioTrackPublication, track: RemoteAudioTrack) {
            participant.subscribed += track.name
        }

        fun onAudioTrackUnsubscribed(participant: RemoteParticipant, publication: RemoteAudioTrackPublication, track: RemoteAudioTrack) {
            participant.subscribed -= track.name
        }

        fun onVideoTrackSubscribed(participant: RemoteParticipant, publication: RemoteVideoTrackPublication, track: RemoteVideoTrack) {
            participant.subscribed += track.name
        }

        fun onVideoTrackUnsubscribed(participant: RemoteParticipant, publication: RemoteVideoTrackPublication, track: RemoteVideoTrack) {
            participant.subscribed -= track.name
        }
    }

    internal val subscribed = mutableSetOf<String>()
    internal var listener: Listener? = null
    internal val audio = RemoteAudioTrackPublication(RemoteAudioTrack("$identity-audio"))
    internal val video = RemoteVideoTrackPublication(RemoteVideoTrack("$identity-video"))

    fun setListener(listener: Listener) {
        this.listener = listener
    }
}

class Room internal constructor(val name: String?, identity: String, private val listener: Listener) {

    interface Listener {
        fun onConnected(room: Room)
        fun onConnectFailure(room: Room, twilioException: TwilioException)
        fun onReconnecting(room: Room, twilioException: TwilioException)
        fun onReconnected(room: Room)
        fun onDisconnected(room: Room, twilioException: TwilioException?)
        fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant)
        fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant)
    }

    private val main = Handler(Looper.getMainLooper())
    private val remotes = mutableListOf<RemoteParticipant>()

    /**
     * The local participant exists as soon as the Room is built, before onConnected; the SDK's
     * getLocalParticipant returns null until the room is connected.
     */
    var localParticipant: LocalParticipant? = LocalParticipant(identity)
        private set

    val remoteParticipants: List<RemoteParticipant>
        get() = remotes.toList()

    /**
     * Connecting always succeeds here: the options' tracks are published at once and onConnected
     * is posted, while the SDK can report onConnectFailure, onReconnecting or onReconnected, which
     * this stub never calls.
     */
    internal fun connect(options: ConnectOptions) {
        options.audioTracks.forEach { localParticipant?.publishTrack(it) }
        options.videoTracks.forEach { localParticipant?.publishTrack(it) }
        main.post { listener.onConnected(this) }
    }

    /** The other side joins: it is announced, then its audio and video tracks are subscribed. */
    fun connectRemoteParticipant(identity: String): RemoteParticipant {
        val participant = RemoteParticipant(identity)
        main.post {
            remotes += participant
            listener.onParticipantConnected(this, participant)
            participant.listener?.onAudioTrackSubscribed(participant, participant.audio, participant.audio.remoteAudioTrack)
            participant.listener?.onVideoTrackSubscribed(participant, participant.video, participant.video.remoteVideoTrack)
        }
        return participant
    }

    fun disconnectRemoteParticipant(participant: RemoteParticipant) {
        main.post {
            if (remotes.remove(participant)) listener.onParticipantDisconnected(this, participant)
        }
    }

    /** A normal end: onDisconnected gets no exception. */
    fun disconnect() {
        main.post {
            localParticipant = null
            remotes.clear()
            listener.onDisconnected(this, null)
        }
    }
}

object Video {
    /** The identity is the token itself; the stand-in backend issues tokens named after the associate. */
    @JvmStatic
    fun connect(context: Context, options: ConnectOptions, listener: Room.Listener): Room =
        Room(options.roomName, options.accessToken, listener).also { it.connect(options) }
}

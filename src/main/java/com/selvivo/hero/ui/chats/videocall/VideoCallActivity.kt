/*
 * Runs one video call screen on Twilio Video, with the presenter deciding what happens and this
 * activity doing the media and view work. The companion factories put the conversation, a call
 * type and, for incoming calls, a call model into the intent. After permissions are granted,
 * onPermissionsAccepted creates the local tracks, subscribes the presenter and hands it the call
 * type and mapped conversation. The presenter then calls back through the View methods:
 * initWithToken connects the room, and the room and participant listeners report events to the
 * presenter. The presenter then calls show and set methods that switch screens, move video sinks
 * and toggle overlays. The shared state is room, localParticipant, the local tracks,
 * customerVideoTrack and isConnecting; tracks are released in onPause and rebuilt in onResume only
 * while the presenter reports a call in progress.
 */
package com.selvivo.hero.ui.chats.videocall

import com.selvivo.hero.ui.chats.chat.AutoEndedActivity
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.Transformation
import com.twilio.audioswitch.AudioDevice
import com.twilio.audioswitch.AudioSwitch
import com.twilio.video.ConnectOptions
import com.twilio.video.LocalAudioTrack
import com.twilio.video.LocalParticipant
import com.twilio.video.LocalVideoTrack
import com.twilio.video.RemoteAudioTrack
import com.twilio.video.RemoteAudioTrackPublication
import com.twilio.video.RemoteParticipant
import com.twilio.video.RemoteVideoTrack
import com.twilio.video.RemoteVideoTrackPublication
import com.twilio.video.Room
import com.twilio.video.TwilioException
import com.twilio.video.Video
import com.selvivo.hero.R
import com.selvivo.hero.databinding.VideoCallBinding
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.entities.conversations.videocall.AudioDeviceType
import com.selvivo.hero.entities.conversations.videocall.VideoCallType
import com.selvivo.hero.entities.notifications.NotificationType
import com.selvivo.hero.presentation.chats.media.VideoCallPresenter
import com.selvivo.hero.ui.chats.media.CameraCapturerCompat
import com.selvivo.hero.ui.chats.media.CameraCapturerCompat.Source
import com.selvivo.hero.ui.library.base.BaseActivity
import com.selvivo.hero.ui.library.extensions.dpToPx
import com.selvivo.hero.ui.library.extensions.fadeIn
import com.selvivo.hero.ui.library.extensions.fadeOut
import com.selvivo.hero.ui.library.helpers.postSafely
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.library.model.conversations.ConversationModel
import com.selvivo.hero.ui.library.model.conversations.videocall.VideoCallModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint(AutoEndedActivity::class)
class VideoCallActivity : Hilt_VideoCallActivity(), VideoCallPresenter.View {

    /**
     * Intent extra keys and the factories that write them; every public factory goes through
     * newIntent, so all three intents carry the conversation.
     */
    companion object {

        /**
         * These keys are read back in onPermissionsAccepted and initIncomingCall, so writer and
         * reader must use the same constant.
         */
        private const val KEY_CONVERSATION = "key_conversation"
        private const val KEY_CALL_TYPE = "key_call_type"
        private const val KEY_VIDEO_CALL = "key_video_call"
        private const val KEY_ROOM_NAME = "key_room_name"

        /**
         * The !! throws if the conversation has no twilioConversationId, so callers must pass a
         * conversation that already has one.
         */
        private fun newIntent(context: Context, conversation: ConversationModel): Intent {
            val intent = Intent(context, VideoCallActivity::class.java)
            intent.putExtra(KEY_ROOM_NAME, conversation.twilioConversationId!!)
            intent.putExtra(KEY_CONVERSATION, conversation)
            return intent
        }

        /**
         * No call model is added here, so initIncomingCall would find none and show nothing for an
         * outgoing call.
         */
        fun newIntentOutgoing(context: Context, conversation: ConversationModel): Intent {
            val intent = newIntent(context, conversation)
            intent.putExtra(KEY_CALL_TYPE, VideoCallType.OUTGOING.type)
            return intent
        }

        /**
         * Carries the incoming call model that initIncomingCall reads back and passes, mapped, to
         * presenter.showIncomingCall.
         */
        fun newIntentShowIncoming(
            context: Context,
            conversation: ConversationModel,
            videoCallModel: VideoCallModel
        ): Intent {
            val intent = newIntent(context, conversation)
            intent.putExtra(KEY_CALL_TYPE, VideoCallType.INCOMING.type)
            intent.putExtra(KEY_VIDEO_CALL, videoCallModel)
            return intent
        }

        /**
         * Same extras as newIntentShowIncoming; only the call type differs, so the presenter can
         * tell an already accepted call apart.
         */
        fun newIntentShowIncomingAccepted(
            context: Context,
            conversation: ConversationModel,
            videoCallModel: VideoCallModel
        ): Intent {
            val intent = newIntent(context, conversation)
            intent.putExtra(KEY_CALL_TYPE, VideoCallType.INCOMING_ACCEPTED.type)
            intent.putExtra(KEY_VIDEO_CALL, videoCallModel)
            return intent
        }
    }

    /**
     * Drives all call state; it is subscribed in onPermissionsAccepted, and its finished flag is
     * written here as well as read.
     */
    @Inject
    lateinit var presenter: VideoCallPresenter

    /**
     * Converts parcelled UI models to presenter types with reverseMap, and audio device entities
     * to sheet items.
     */
    @Inject
    lateinit var mapperFactory: MapperFactory

    /**
     * Receives start, end and error events from roomListener.
     */
    @Inject
    lateinit var trackingRepository: TrackingRepository

    /**
     * Inflated in onCreate; every view method uses it, so none may run before onCreate.
     */
    private lateinit var binding: VideoCallBinding
    /**
     * Set by initWithToken and cleared in onDisconnected; every disconnect call goes through ?. so
     * it is skipped when there is no room.
     */
    private var room: Room? = null
    /**
     * Created only when null by createVideoTrack and set to null by releaseVideoTrack;
     * initWithToken and the sink swaps read whatever is current.
     */
    private var localVideoTrack: LocalVideoTrack? = null
    /**
     * Unlike the video track, createAudioTrack replaces this track every time it is called.
     */
    private var localAudioTrack: LocalAudioTrack? = null
    /**
     * Built on first use, from createVideoTrack or the camera toggle, starting on the source
     * chosen by getAvailableCameraSource.
     */
    private val cameraCapturerCompat: CameraCapturerCompat by lazy {
        CameraCapturerCompat(this, getAvailableCameraSource())
    }

    /**
     * Assigned only in onPermissionsAccepted; the ringtone methods assume it is set, while
     * onDestroy checks isInitialized first.
     */
    private lateinit var mediaPlayer: MediaPlayer
    /**
     * Set in onConnected and cleared in onDisconnected; publish and unpublish calls made outside
     * that window do nothing because of ?.
     */
    private var localParticipant: LocalParticipant? = null
    /**
     * Set in onDestroy after the player is released, so a later stopRingtone does not call stop on
     * a released MediaPlayer.
     */
    private var disconnectedFromOnDestroy = false

    /**
     * Starts at -1 so the first updateConnectingText tick moves it to 0 and shows no dots.
     */
    private var isConnectingIndex = -1
    /**
     * True until showConnected. It decides whether the end button cancels or ends the call, hides
     * the windowed view, and keeps the dot animation rescheduling.
     */
    private var isConnecting = true

    /**
     * Built on first use. The preferred list puts Bluetooth first, then wired headset, speaker and
     * earpiece, so a connected Bluetooth headset wins over the others.
     */
    private val audioSwitch: AudioSwitch by lazy {
        AudioSwitch(
            applicationContext,
            preferredDeviceList = listOf(
                AudioDevice.BluetoothHeadset::class.java,
                AudioDevice.WiredHeadset::class.java,
                AudioDevice.Speakerphone::class.java,
                AudioDevice.Earpiece::class.java
            )
        )
    }
    /**
     * Position of the current output in availableAudioDevices; it is set when the sheet opens and
     * after each pick, and is used to report the old device.
     */
    private var selectedDeviceIndex = 0

    /**
     * Set when the remote video track is subscribed; the two primary-view methods attach it to one
     * of the video views.
     */
    private var customerVideoTrack: RemoteVideoTrack? = null

    /**
     * Passed to Video.connect; each callback turns a room event into tracking calls and a
     * presenter call.
     */
    private val roomListener = object : RoomListener {
        // The local video track is published once the participant exists. For calls that are not
        // outgoing, the other side is already in the room, so only its first participant gets a
        // listener here. Outgoing calls attach it in onParticipantConnected instead.
        override fun onConnected(room: Room) {
            trackingRepository.trackLiveVideoStart()
            localParticipant = room.localParticipant
            localVideoTrack?.let { localParticipant?.publishTrack(it) }
            if (!presenter.isOutgoingVideoCall()) {
                room.remoteParticipants.firstOrNull()?.apply {
                    setParticipantListener(this)
                }
            }
            presenter.onRoomConnected()
        }

        // The error is reported with the "Reconnecting" label, and the presenter enters the
        // poor-connection state until onReconnected calls setConnectionOK.
        override fun onReconnecting(room: Room, twilioException: TwilioException) {
            trackingRepository.videoCallError(presenter.conversationSID,
                    true,
                    twilioException.code,
                    twilioException.localizedMessage ?: "",
                    "Reconnecting")
            presenter.setConnectionPoor()
        }

        override fun onReconnected(room: Room) {
            presenter.setConnectionOK()
        }

        // A failed connect never reaches onConnected, so only the failure error screen is driven
        // from here.
        override fun onConnectFailure(room: Room, e: TwilioException) {
            trackingRepository.videoCallError(presenter.conversationSID,
                                          true,
                                          e.code,
                                          e.localizedMessage ?: "",
                                          "Connection Failed")
            presenter.showFailedError()
        }

        // Once presenter.finished is true, set by disconnectAndResetMetadata or setFinishState,
        // the presenter is left alone. Otherwise an exception means a connection error and a null
        // one means a normal end. Room and participant are cleared in every case.
        override fun onDisconnected(room: Room, e: TwilioException?) {
            trackingRepository.trackLiveVideoEnd(presenter.conversationSID)
            Timber.e(e)
            if (!presenter.finished) {
                if (e != null) {
                    trackingRepository.videoCallError(presenter.conversationSID,
                            true,
                            e.code,
                            e.localizedMessage ?: "None",
                            "Disconnect")
                    presenter.showConnectionError()
                } else {
                    presenter.endCall()
                }
            }
            localParticipant = null
            this@VideoCallActivity.room = null
        }

        // The countdown starts before the listener is attached, so the track callbacks for this
        // participant come after startCountdown.
        override fun onParticipantConnected(room: Room, participant: RemoteParticipant) {
            presenter.startCountdown()
            setParticipantListener(participant)
        }

        override fun onParticipantDisconnected(room: Room, participant: RemoteParticipant) {
            presenter.participantDisconnected()
        }
    }

    /**
     * Forwards the remote side's audio and video subscription changes to the presenter; only the
     * video subscription keeps the track.
     */
    private fun setParticipantListener(remoteParticipant: RemoteParticipant) {
        remoteParticipant.setListener(object : RemoteParticipantListener {

            override fun onAudioTrackSubscribed(
                remoteParticipant: RemoteParticipant,
                remoteAudioTrackPublication: RemoteAudioTrackPublication,
                remoteAudioTrack: RemoteAudioTrack
            ) {
                presenter.participantSubscribedAudioTrack()
            }

            override fun onAudioTrackUnsubscribed(
                remoteParticipant: RemoteParticipant,
                remoteAudioTrackPublication: RemoteAudioTrackPublication,
                remoteAudioTrack: RemoteAudioTrack
            ) {
                presenter.participantUnsubscribedAudioTrack()
            }

            override fun onVideoTrackSubscribed(
                remoteParticipant: RemoteParticipant,
                remoteVideoTrackPublication: RemoteVideoTrackPublication,
                remoteVideoTrack: RemoteVideoTrack
            ) {
                // The track is stored before the presenter is told, so a sink swap run from within
                // that call can find it.
                customerVideoTrack = remoteVideoTrack
                presenter.participantSubscribedVideoTrack()
            }

            override fun onVideoTrackUnsubscribed(
                remoteParticipant: RemoteParticipant,
                remoteVideoTrackPublication: RemoteVideoTrackPublication,
                remoteVideoTrack: RemoteVideoTrack
            ) {
                super.onVideoTrackUnsubscribed(remoteParticipant, remoteVideoTrackPublication, remoteVideoTrack)
                presenter.participantUnsubscribedVideoTrack()
            }
        })
    }

    /**
     * requestWindowFeature must run before any content is set. The mic and video toggles start
     * disabled until showConnected enables them, and media setup waits for onPermissionsAccepted.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        binding = VideoCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setBottomBarMargin()

        binding.toggleMicrophone.isEnabled = false
        binding.toggleVideo.isEnabled = false

        notificationSection(NotificationType.SECTION_VIDEO_CALL)

        initClickListeners()
        checkCameraAndMicrophonePermissions()
    }

    /**
     * The order matters. The tracks exist before presenter.subscribe and initLiveStreaming, so a
     * connect started from the presenter can pass them in ConnectOptions. The !! throws if the
     * conversation extra is missing or of another type.
     */
    override fun onPermissionsAccepted() {
        super.onPermissionsAccepted()
        val audioAttributes = AudioAttributes.Builder()
            .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
            .build()
        mediaPlayer = MediaPlayer.create(this, R.raw.videocallringtone, audioAttributes, 0)
        // The volume keys adjust the voice-call stream on this screen, even though the ringtone
        // plays on the notification stream.
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL)
        createVideoTrack()
        createAudioTrack()
        presenter.subscribe(this)
        // Without the extra, -1 is passed to VideoCallType.forType.
        val callType = VideoCallType.forType(intent.getIntExtra(KEY_CALL_TYPE, -1))
        // API 33 and up use the typed getParcelableExtra; older versions use the deprecated call
        // with a safe cast, which yields null on a type mismatch.
        val conversationModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(KEY_CONVERSATION, ConversationModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(KEY_CONVERSATION) as? ConversationModel
        }
        presenter.initLiveStreaming(
            callType,
            mapperFactory.conversationMapper.reverseMap(conversationModel!!)
        )
        // Both tracks are enabled last; if a track has not been created, the ?. skips it.
        localVideoTrack?.enable(true)
        localAudioTrack?.enable(true)
    }

    /**
     * Without a call model extra nothing happens, so the presenter never gets showIncomingCall.
     */
    override fun initIncomingCall() {
        val videoCallModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(KEY_VIDEO_CALL, VideoCallModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(KEY_VIDEO_CALL) as? VideoCallModel
        }
        videoCallModel?.let {
            presenter.showIncomingCall(mapperFactory.videoCallMapper.reverseMap(it))
        }
    }

    /**
     * Runs on every onResume. The start callback refreshes an open device sheet whenever
     * AudioSwitch reports a device change, and activate routes call audio until onPause
     * deactivates it.
     */
    private fun chooseOutputAudio() {
        audioSwitch.loggingEnabled = true
        audioSwitch.start { _, _ ->
            updateAudioDevices()
        }
        audioSwitch.activate()
    }

    private fun initClickListeners() {
        // While the connecting screen is up, the same button cancels the attempt instead of ending
        // a call.
        binding.endCall.setOnClickListener {
            if (isConnecting) {
                presenter.cancelConnecting()
            } else {
                presenter.endCall()
            }
        }
        // The new source is worked out from the old one. For example, BACK becomes FRONT, which
        // turns mirroring on for the primary view and passes false to flipCamera.
        binding.toggleCamera.setOnClickListener {
            val oldSource = cameraCapturerCompat.cameraSource
            cameraCapturerCompat.switchCamera()
            val newSource = if (oldSource == Source.BACK_CAMERA) Source.FRONT_CAMERA else Source.BACK_CAMERA
            binding.primaryVideoView.mirror = newSource == Source.FRONT_CAMERA
            presenter.flipCamera(newSource == Source.BACK_CAMERA)
        }
        binding.toggleMicrophone.setOnClickListener {
            presenter.toggleMicrophone()
        }
        binding.toggleVideo.setOnClickListener {
            presenter.toggleVideo()
        }
        binding.toggleAudio.setOnClickListener {
            presenter.toggleAudioDevice()
        }
        binding.windowedView.setOnClickListener {
            presenter.switchWindowedView()
        }
        // The presenter is told first; disconnectAndResetMetadata then sets finished before
        // disconnecting, so onDisconnected takes no further presenter action.
        binding.done.setOnClickListener {
            presenter.cancelUnableToConnect()
            disconnectAndResetMetadata()
        }
    }

    /**
     * The first press only ends the call and disconnects; back leaves the screen only once the
     * presenter is finished.
     */
    override fun onBackPressed() {
        if (presenter.finished) {
            super.onBackPressed()
        } else {
            presenter.endCall()
            room?.disconnect()
        }
    }

    /**
     * finished is set before room.disconnect, so the resulting onDisconnected does not call
     * endCall or showConnectionError again.
     */
    override fun disconnectAndResetMetadata() {
        presenter.endStream()
        presenter.finished = true
        room?.disconnect()
        presenter.onLiveStreamFinished()
    }

    /**
     * Audio is always rebuilt here, but only while a call is in progress. Video is created only if
     * onPause released it, and the presenter then resumes the call.
     */
    override fun onResume() {
        super.onResume()
        chooseOutputAudio()
        if (presenter.videoCallInProgress()) {
            createAudioTrack()
            createVideoTrack()
            presenter.resumeVideoCall()
        }
    }

    /**
     * Tracks are unpublished and released here, so the camera and microphone are freed while the
     * screen is paused.
     */
    override fun onPause() {
        audioSwitch.deactivate()
        releaseAudioTrack()
        releaseVideoTrack()
        super.onPause()
    }

    /**
     * The player is released and the room disconnected before the flag is set; the tracks are
     * released but their fields are not set to null.
     */
    override fun onDestroy() {
        if (::mediaPlayer.isInitialized) mediaPlayer.release()
        audioSwitch.stop()
        room?.disconnect()
        disconnectedFromOnDestroy = true
        localAudioTrack?.release()
        localVideoTrack?.release()
        super.onDestroy()
    }

    /**
     * The old track is unpublished before a new one takes its place. The new track is published
     * only if a participant exists; otherwise initWithToken carries it.
     */
    private fun createAudioTrack() {
        localAudioTrack?.let { audioTrack ->
            localParticipant?.unpublishTrack(audioTrack)
        }
        localAudioTrack = LocalAudioTrack.create(this, true)
        localAudioTrack?.let { localParticipant?.publishTrack(it) }
    }

    /**
     * An existing track is reused. This method never publishes, so callers such as
     * setVideoActivated and onConnected publish it themselves.
     */
    private fun createVideoTrack() {
        if (localVideoTrack == null) {
            localVideoTrack = LocalVideoTrack.create(this, true, cameraCapturerCompat)
        }
    }

    /**
     * Unpublished first, then released, then set to null, so later ?. calls skip it.
     */
    private fun releaseAudioTrack() {
        localAudioTrack?.let { localParticipant?.unpublishTrack(it) }
        localAudioTrack?.release()
        localAudioTrack = null
    }

    /**
     * Same order as releaseAudioTrack, for the video track.
     */
    private fun releaseVideoTrack() {
        localVideoTrack?.let { localParticipant?.unpublishTrack(it) }
        localVideoTrack?.release()
        localVideoTrack = null
    }

    /**
     * Prefers the front camera when CameraCapturerCompat reports one.
     */
    private fun getAvailableCameraSource(): Source {
        return if (CameraCapturerCompat.checkCameraFront(this)) {
            Source.FRONT_CAMERA
        } else {
            Source.BACK_CAMERA
        }
    }

    /**
     * Only tracks that exist at this moment go into the connect options; network quality reporting
     * is turned on for the room.
     */
    override fun initWithToken(token: String, roomName: String) {
        val connectOptionsBuilder = ConnectOptions.Builder(token)
            .enableNetworkQuality(true)
            .roomName(roomName)
        localAudioTrack?.let { connectOptionsBuilder.audioTracks(listOf(it)) }
        localVideoTrack?.let { connectOptionsBuilder.videoTracks(listOf(it)) }
        room = Video.connect(this, connectOptionsBuilder.build(), roomListener)
    }

    /**
     * The ringtone stops, the connecting text shows, and presenter.showConnected follows 3 seconds
     * later.
     */
    override fun showCountdown() {
        stopRingtone()
        binding.calling.text = resources.getString(R.string.camera_live_video_connecting)
        postSafely(3L, TimeUnit.SECONDS) {
            presenter.showConnected()
        }
    }

    /**
     * Plays the looping ringtone, shows only the incoming screen and re-enables accept and
     * decline, which disableAcceptDeclineButtons turns off.
     */
    override fun showIncoming(name: String) {
        startRingtone()

        binding.callControls.visibility = View.GONE
        binding.incomingScreen.visibility = View.VISIBLE
        binding.accept.isEnabled = true
        binding.decline.isEnabled = true
        binding.accept.setOnClickListener {
            presenter.acceptCall()
        }
        binding.decline.setOnClickListener {
            presenter.declineCall()
        }
        binding.callingScreen.visibility = View.GONE
        binding.connectionEnd.visibility = View.GONE
        binding.incomingName.text = name
    }

    override fun disableAcceptDeclineButtons() {
        binding.accept.isEnabled = false
        binding.decline.isEnabled = false
    }

    /**
     * Each call starts a new one-second dot loop through updateConnectingText, which runs until
     * isConnecting turns false.
     */
    override fun showConnecting(name: String) {
        isConnecting = true
        binding.callControls.visibility = View.VISIBLE
        binding.callingScreen.visibility = View.VISIBLE
        binding.incomingScreen.visibility = View.GONE
        binding.connectionEnd.visibility = View.GONE

        binding.callingName.text = name
        val connectingText = resources.getString(R.string.camera_live_video_connecting)
        updateConnectingText(connectingText)
    }

    /**
     * Rewinds to the start, then plays in a loop until stopRingtone.
     */
    override fun startRingtone() {
        mediaPlayer.seekTo(0)
        mediaPlayer.start()
        mediaPlayer.isLooping = true
    }

    private fun stopRingtone() {
        if (!disconnectedFromOnDestroy) mediaPlayer.stop()
    }

    /**
     * The index cycles -1, 0, 1, 2, 3 and back to 0, giving "", ".", "..", "..." and then ""
     * again. The next tick is posted only while isConnecting, so the loop ends one tick after
     * showConnected.
     */
    private fun updateConnectingText(connectingText: String) {
        binding.calling.text = connectingText
        isConnectingIndex++
        if (isConnectingIndex > 3) isConnectingIndex = 0
        binding.callingFullStops.text = when (isConnectingIndex) {
            1 -> "."
            2 -> ".."
            3 -> "..."
            else -> ""
        }
        if (isConnecting)
            postSafely(1L, TimeUnit.SECONDS) {
                updateConnectingText(connectingText)
            }.addToDisposables()
    }

    /**
     * Turns the connecting state off and enables the media toggles at full opacity. It shows the
     * name and the recording timer, then tells the presenter the countdown is complete.
     */
    override fun showConnected(name: String) {
        stopRingtone()
        isConnecting = false
        binding.callControls.visibility = View.VISIBLE
        binding.callingScreen.visibility = View.GONE
        binding.toggleMicrophone.isEnabled = true
        binding.toggleVideo.isEnabled = true
        binding.toggleMicrophone.alpha = 1f
        binding.toggleVideo.alpha = 1f

        binding.live.text = name
        binding.live.visibility = View.VISIBLE
        binding.recordingTime.visibility = View.VISIBLE

        presenter.onCountdownComplete()
    }

    /**
     * Shows the connection error text without the bottom label, then closes through dismiss.
     */
    override fun showUnableToConnect() {
        setFinishState()
        binding.connectionEndText.text = resources.getString(R.string.video_call_connection_error)
        binding.connectionEndBottomLabel.visibility = View.GONE

        dismiss()
    }

    /**
     * Same end screen as showUnableToConnect, but with the generic error text.
     */
    override fun showSomethingWentWrong() {
        setFinishState()
        binding.connectionEndText.text = resources.getString(R.string.generic_error)
        binding.connectionEndBottomLabel.visibility = View.GONE

        dismiss()
    }

    /**
     * Shows the ended screen with the name of the conversation starter, then closes through
     * dismiss.
     */
    override fun showEndLiveStream(conversationStarter: String) {
        setFinishState()
        binding.endedScreen.visibility = View.VISIBLE
        binding.endedName.text = conversationStarter

        dismiss()
    }

    /**
     * Sets finished, so a later onDisconnected leaves the presenter alone. It also swaps the call
     * views for the end screen.
     */
    private fun setFinishState() {
        stopRingtone()
        presenter.finished = true
        binding.callingScreen.visibility = View.GONE
        binding.callControls.visibility = View.GONE
        binding.connectionEnd.visibility = View.VISIBLE
    }

    override fun showProgress() {
        binding.progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.progress.visibility = View.GONE
    }

    /**
     * Finishes the activity after wait seconds.
     */
    override fun dismiss(wait: Long) {
        postSafely(wait, TimeUnit.SECONDS) {
            finish()
        }
    }

    /**
     * Turning the mic on builds and publishes a new track. Turning it off disables the track and
     * releases it, which frees the microphone, and shows the mute notice.
     */
    override fun setMicrophoneActivated(microphoneEnabled: Boolean) {
        binding.toggleMicrophone.isActivated = microphoneEnabled
        if (microphoneEnabled) {
            binding.toggleMicrophone.isEnabled = true
            createAudioTrack()
            localAudioTrack?.enable(true)
        } else {
            localAudioTrack?.enable(false)
            releaseAudioTrack()
            // Shown at once and faded out 5 s later; a message already showing keeps its fade.
            if (binding.associateStateText.visibility != View.VISIBLE) {
                binding.associateStateText.apply { alpha = 1f; visibility = View.VISIBLE }
                binding.associateStateText.fadeOut(500L, 5000L)
            }
            binding.associateStateText.clearAnimation()
            binding.associateStateText.text = resources.getString(R.string.video_call_associate_on_mute)
        }
    }

    /**
     * Turning video on reuses or creates the track and publishes it, since createVideoTrack does
     * not. Turning it off releases the track and shows the no-camera notice.
     */
    override fun setVideoActivated(videoEnabled: Boolean) {
        binding.toggleVideo.isActivated = videoEnabled
        if (videoEnabled) {
            binding.toggleVideo.isEnabled = true
            createVideoTrack()
            localVideoTrack?.let{ localParticipant?.publishTrack(it) }
        } else {
            releaseVideoTrack()
            // Shown at once and faded out 5 s later; a message already showing keeps its fade.
            if (binding.associateStateText.visibility != View.VISIBLE) {
                binding.associateStateText.apply { alpha = 1f; visibility = View.VISIBLE }
                binding.associateStateText.fadeOut(500L, 5000L)
            }
            binding.associateStateText.clearAnimation()
            binding.associateStateText.text = resources.getString(R.string.video_call_associate_no_camera)
        }
    }

    /**
     * Fills the three notices that show the customer's name for camera off, microphone off or
     * both.
     */
    override fun setCustomerName(name: String) {
        binding.participantDisabledVideoText.text =
            resources.getString(R.string.video_call_customer_disabled_camera, name)
        binding.participantDisabledAudioText.text =
            resources.getString(R.string.video_call_customer_disabled_microphone, name)
        binding.participantDisabledEverythingText.text =
            resources.getString(R.string.video_call_customer_disabled_both, name)
    }

    /**
     * Shows the customer full size and the local video in the small window. All sinks are removed
     * from both tracks first, so neither track keeps drawing into its old view. The hide overlays
     * cover whichever side has video off.
     */
    override fun setCustomerPrimary(associateVideoEnabled: Boolean, customerVideoEnabled: Boolean, animate: Boolean) {
        binding.hideWindowedView.visibility = if (associateVideoEnabled) View.GONE else View.VISIBLE
        binding.hidePrimaryView.visibility = if (customerVideoEnabled) View.GONE else View.VISIBLE
        if (animate) animateWindow()
        customerVideoTrack?.sinks?.forEach { customerVideoTrack?.removeSink(it) }
        localVideoTrack?.sinks?.forEach { localVideoTrack?.removeSink(it) }
        localVideoTrack?.addSink(binding.windowedVideoView)
        customerVideoTrack?.addSink(binding.primaryVideoView)

        if (!isConnecting) {
            binding.windowedView.visibility = View.VISIBLE
            binding.windowedVideoView.visibility = View.VISIBLE
        } else {
            binding.windowedView.visibility = View.GONE
            binding.windowedVideoView.visibility = View.GONE
        }
    }

    /**
     * While connecting, customer video counts as off, so the windowed overlay stays shown. The
     * local video goes to the primary view and the customer's to the window.
     */
    override fun setAssociatePrimary(
        associateVideoEnabled: Boolean,
        customerVideoEnabled: Boolean
    ) {
        val customerVideo = if (isConnecting) false else customerVideoEnabled
        binding.hideWindowedView.visibility = if (customerVideo) View.GONE else View.VISIBLE
        binding.hidePrimaryView.visibility = if (associateVideoEnabled) View.GONE else View.VISIBLE
        customerVideoTrack?.sinks?.forEach { customerVideoTrack?.removeSink(it) }
        localVideoTrack?.sinks?.forEach { localVideoTrack?.removeSink(it) }
        customerVideoTrack?.addSink(binding.windowedVideoView)
        localVideoTrack?.addSink(binding.primaryVideoView)

        if (!isConnecting) {
            binding.windowedView.visibility = View.VISIBLE
            binding.windowedVideoView.visibility = View.VISIBLE
        } else {
            binding.windowedView.visibility = View.GONE
            binding.windowedVideoView.visibility = View.GONE
        }
    }

    /**
     * Shrinks the window from the primary view's size to 80 by 110 dp over 500 ms. At the same
     * time its end and top margins grow from 0 to 24 and 64 dp; at half time they are 12 and 32 dp
     * in pixels.
     */
    private fun animateWindow() {
        val dp24 = dpToPx(24f)
        val dp64 = dpToPx(64f)
        val dp80 = dpToPx(80f)
        val dp110 = dpToPx(110f)
        val animatorW = ValueAnimator.ofInt(binding.primaryVideoView.width, dp80)
        animatorW.duration = 500L
        animatorW.interpolator = DecelerateInterpolator()
        animatorW.addUpdateListener {
            val layoutParams = binding.windowedView.layoutParams
            layoutParams.width = it.animatedValue as Int
            binding.windowedView.requestLayout()
        }
        animatorW.start()

        val animatedH = ValueAnimator.ofInt(binding.primaryVideoView.height, dp110)
        animatedH.duration = 500L
        animatedH.interpolator = DecelerateInterpolator()
        animatedH.addUpdateListener {
            val layoutParams = binding.windowedView.layoutParams
            layoutParams.height = it.animatedValue as Int
            binding.windowedView.requestLayout()
        }
        animatedH.start()

        // Moves the shrinking window into its corner position
        val marginAnimation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                val layoutParams = binding.windowedView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.marginEnd = (dp24 * interpolatedTime).toInt()
                layoutParams.topMargin = (dp64 * interpolatedTime).toInt()
                binding.windowedView.layoutParams = layoutParams
            }
        }
        marginAnimation.duration = 500L
        binding.windowedView.startAnimation(marginAnimation)
    }

    /**
     * Associate has both audio and video. Only the overlays on the side holding the associate's
     * video change, and any other preview state does nothing.
     */
    override fun setVideoAudioStateAssociate(previewState: VideoCallPresenter.MainPreviewState) {
        when(previewState) {
            VideoCallPresenter.MainPreviewState.Associate -> binding.hidePrimaryView.visibility = View.GONE
            VideoCallPresenter.MainPreviewState.Customer -> {
                binding.hideWindowedView.visibility = View.GONE
                binding.participantAudioDisabled.visibility = View.GONE
                binding.participantVideoDisabled.visibility = View.GONE
            }
            else -> {}
        }
    }

    /**
     * When the customer holds the primary view, the window overlay is hidden and the
     * audio-disabled badge is shown.
     */
    override fun setVideoStateAssociate(previewState: VideoCallPresenter.MainPreviewState) {
        when(previewState) {
            VideoCallPresenter.MainPreviewState.Associate -> binding.hidePrimaryView.visibility = View.GONE
            VideoCallPresenter.MainPreviewState.Customer -> {
                binding.hideWindowedView.visibility = View.GONE
                binding.participantAudioDisabled.visibility = View.VISIBLE
                binding.participantVideoDisabled.visibility = View.GONE
            }
            else -> {}
        }
    }

    /**
     * Covers the associate's video on whichever side it is shown; with the customer primary, the
     * video-disabled badge is shown.
     */
    override fun setAudioStateAssociate(previewState: VideoCallPresenter.MainPreviewState) {
        when(previewState) {
            VideoCallPresenter.MainPreviewState.Associate -> binding.hidePrimaryView.visibility = View.VISIBLE
            VideoCallPresenter.MainPreviewState.Customer -> {
                binding.hideWindowedView.visibility = View.VISIBLE
                binding.participantAudioDisabled.visibility = View.GONE
                binding.participantVideoDisabled.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    /**
     * Covers the associate's video and, with the customer primary, shows both disabled badges.
     */
    override fun setNothingStateAssociate(previewState: VideoCallPresenter.MainPreviewState) {
        when(previewState) {
            VideoCallPresenter.MainPreviewState.Associate -> binding.hidePrimaryView.visibility = View.VISIBLE
            VideoCallPresenter.MainPreviewState.Customer -> {
                binding.hideWindowedView.visibility = View.VISIBLE
                binding.participantAudioDisabled.visibility = View.VISIBLE
                binding.participantVideoDisabled.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    /**
     * Ignores previewState and hides every customer-state indicator and badge.
     */
    override fun setVideoAudioStateCustomer(previewState: VideoCallPresenter.MainPreviewState) {
        binding.participantNoAudio.visibility = View.GONE
        binding.participantNothing.visibility = View.GONE
        binding.participantNoVideo.visibility = View.GONE
        binding.participantAudioDisabled.visibility = View.GONE
        binding.participantVideoDisabled.visibility = View.GONE
    }

    /**
     * showPoorConnection hides the customer notices, and these guards keep them from coming back
     * while the presenter still reports a poor connection.
     */
    override fun setAudioStateCustomer(previewState: VideoCallPresenter.MainPreviewState) {
        when(previewState) {
            VideoCallPresenter.MainPreviewState.Associate -> {
                binding.participantNothing.visibility = View.GONE
                binding.participantNoAudio.visibility = View.GONE
                binding.participantNoVideo.visibility = View.GONE
                binding.participantAudioDisabled.visibility = View.GONE
                if(!presenter.isConnectionPoor()) binding.participantVideoDisabled.visibility = View.VISIBLE
            }
            VideoCallPresenter.MainPreviewState.Customer -> {
                binding.participantNothing.visibility = View.GONE
                binding.participantNoAudio.visibility = View.GONE
                if(!presenter.isConnectionPoor()) binding.participantNoVideo.visibility = View.VISIBLE
                binding.participantAudioDisabled.visibility = View.GONE
                binding.participantVideoDisabled.visibility = View.GONE
            }
            else -> {}
        }
    }

    /**
     * With the customer primary, the no-audio notice is set to full opacity and faded on the same
     * 500/5000 arguments. Its visibility is set only when the connection is not poor.
     */
    override fun setVideoStateCustomer(previewState: VideoCallPresenter.MainPreviewState) {
        when(previewState) {
            VideoCallPresenter.MainPreviewState.Associate -> {
                binding.participantNoVideo.visibility = View.GONE
                binding.participantNothing.visibility = View.GONE
                binding.participantNoAudio.visibility = View.GONE
                binding.participantAudioDisabled.visibility = View.VISIBLE
                binding.participantVideoDisabled.visibility = View.GONE
            }
            VideoCallPresenter.MainPreviewState.Customer -> {
                binding.participantNoVideo.visibility = View.GONE
                binding.participantNothing.visibility = View.GONE
                if(!presenter.isConnectionPoor()) binding.participantNoAudio.visibility = View.VISIBLE
                binding.participantNoAudio.alpha = 1f
                binding.participantNoAudio.fadeOut(500L, 5000L)
            }
            else -> {}
        }
    }

    /**
     * With the associate primary, only the two disabled badges show. With the customer primary,
     * the "nothing" notice shows unless the connection is poor.
     */
    override fun setNothingStateCustomer(previewState: VideoCallPresenter.MainPreviewState) {
        when(previewState) {
            VideoCallPresenter.MainPreviewState.Associate -> {
                binding.participantNoAudio.visibility = View.GONE
                binding.participantNoVideo.visibility = View.GONE
                binding.participantNothing.visibility = View.GONE
                binding.participantAudioDisabled.visibility = View.VISIBLE
                binding.participantVideoDisabled.visibility = View.VISIBLE
            }
            VideoCallPresenter.MainPreviewState.Customer -> {
                binding.participantNoAudio.visibility = View.GONE
                binding.participantNoVideo.visibility = View.GONE
                if(!presenter.isConnectionPoor()) binding.participantNothing.visibility = View.VISIBLE
                binding.participantAudioDisabled.visibility = View.GONE
                binding.participantVideoDisabled.visibility = View.GONE
            }
            else -> {}
        }
    }

    override fun updateRecordingTime(time: String) {
        binding.recordingTime.text = time
    }

    /**
     * Clears the three customer notices so they do not sit under the poor-connection banner, which
     * fades in with no delay.
     */
    override fun showPoorConnection() {
        binding.participantNoAudio.visibility = View.GONE
        binding.participantNoVideo.visibility = View.GONE
        binding.participantNothing.visibility = View.GONE
        binding.poorConnection.fadeIn(200L, 0L)
    }

    /**
     * Fades the banner only when it is showing, using 200 and 1000 as the fadeOut arguments.
     */
    override fun hidePoorConnection() {
        if (binding.poorConnection.visibility == View.VISIBLE) {
            binding.poorConnection.fadeOut(200L, 1000L)
        }
    }

    /**
     * Opens only when AudioSwitch has a selected device. On a pick, the list is read again, the
     * chosen device is selected, and the change is tracked from the stored index to the new
     * position before the index is updated.
     */
    override fun toggleAudioDevice() {
        audioSwitch.selectedAudioDevice?.let {
            selectedDeviceIndex = audioSwitch.availableAudioDevices.indexOf(it)
            val sheet = AudioDeviceBottomSheet.newInstance(
                mapperFactory.audioDeviceMapper.map(ArrayList(mapAudioDevice())),
                selectedDeviceIndex
            )
            sheet.audioDeviceSelectedListener = { position ->
                val availableAudioDevices = audioSwitch.availableAudioDevices
                audioSwitch.selectDevice(availableAudioDevices[position])
                presenter.trackAudioDeviceChanged(
                    toAudioDeviceType(availableAudioDevices[selectedDeviceIndex]).name,
                    toAudioDeviceType(availableAudioDevices[position]).name
                )
                selectedDeviceIndex = position
            }
            // updateAudioDevices looks the sheet up by this same tag.
            sheet.show(supportFragmentManager, "AudioDeviceBottomDialog")
        }
    }

    /**
     * Refreshes the device list of an open sheet; when no sheet is showing, nothing happens.
     */
    private fun updateAudioDevices() {
        (supportFragmentManager.findFragmentByTag("AudioDeviceBottomDialog") as AudioDeviceBottomSheet?)
            ?.updateAudioDevices(
                mapAudioDevice().toMutableList(),
                audioSwitch.availableAudioDevices.indexOf(audioSwitch.selectedAudioDevice ?: 0)
            )
    }

    /**
     * The entity AudioDevice is written in full because the Twilio AudioDevice import has the same
     * simple name.
     */
    private fun mapAudioDevice(): List<com.selvivo.hero.entities.conversations.videocall.AudioDevice> =
        audioSwitch.availableAudioDevices.map {
            com.selvivo.hero.entities.conversations.videocall.AudioDevice(
                toAudioDeviceType(it).type,
                toAudioDeviceName(it)
            )
        }

    /**
     * Bluetooth devices keep their own name, and the others get a localized label. Any other
     * device type gets the speaker label.
     */
    private fun toAudioDeviceName(audioDevice: AudioDevice): String {
        return when (audioDevice) {
            is AudioDevice.BluetoothHeadset -> audioDevice.name
            is AudioDevice.Speakerphone -> getString(R.string.audio_device_speaker)
            is AudioDevice.Earpiece -> getString(R.string.audio_device_earpiece)
            is AudioDevice.WiredHeadset -> getString(R.string.audio_device_wired_headphones)
            else -> getString(R.string.audio_device_speaker)
        }
    }

    /**
     * Any other device type maps to SpeakerPhone; these types feed both the sheet items and the
     * tracked device names.
     */
    private fun toAudioDeviceType(audioDevice: AudioDevice): AudioDeviceType {
        return when (audioDevice) {
            is AudioDevice.BluetoothHeadset -> AudioDeviceType.Bluetooth
            is AudioDevice.Speakerphone -> AudioDeviceType.SpeakerPhone
            is AudioDevice.Earpiece -> AudioDeviceType.Earpiece
            is AudioDevice.WiredHeadset -> AudioDeviceType.Headphone
            else -> AudioDeviceType.SpeakerPhone
        }
    }

    override fun canShowTakeovers(): Boolean {
        return false
    }
}

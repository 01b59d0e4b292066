/*
 * Runs the video-call screen for one conversation. It reports call status to the backend, loads
 * the conversation adapter and a call token, runs the connect and reconnect timers, and tells the
 * View which layout and mic/camera indicators to show. initLiveStreaming must run first, because
 * it sets the lateinit conversation that almost every other method reads. Incoming-accepted and
 * outgoing calls both reach setupLiveStreaming, which fetches the adapter, then the token, and
 * hands both to the view through initWithToken. The view then reports room, countdown, track and
 * connection-quality events back, and the presenter renders its cached previewState, trackState
 * and local mic/video flags through setState and setAssociateState.
 */
package com.selvivo.hero.presentation.chats.media

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.chat.ActiveChatsStream
import com.selvivo.hero.domain.feature.chat.TwilioConversationAdapter
import com.selvivo.hero.domain.feature.remote.socket.SocketApi
import com.selvivo.hero.domain.feature.time.TimeFormatter
import com.selvivo.hero.domain.interactor.conversations.LiveStreamStatusUseCase
import com.selvivo.hero.domain.interactor.twilio.GetTwilioConversationUseCase
import com.selvivo.hero.domain.interactor.twilio.LiveChatStateChanges
import com.selvivo.hero.domain.interactor.twilio.VideoCallTokenUseCase
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.conversations.videocall.VideoCall
import com.selvivo.hero.entities.conversations.videocall.VideoCallType
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class VideoCallPresenter
/**
 * Each Rx chain here except the one in onLifecycleResume subscribes on ioScheduler and observes on
 * uiScheduler, so the view calls inside its subscribe blocks run on the UI scheduler.
 */
@Inject constructor(
    @IO val ioScheduler: Scheduler,
    @UI val uiScheduler: Scheduler,
    private val liveChatStateChanges: LiveChatStateChanges,
    private val getTwilioConversationUseCase: GetTwilioConversationUseCase,
    private val liveStreamStatusUseCase: LiveStreamStatusUseCase,
    private val socketApi: SocketApi,
    private val timeFormatter: TimeFormatter,
    private val trackingRepository: TrackingRepository,
    private val activeChatsStream: ActiveChatsStream,
    private val videoCallTokenUseCase: VideoCallTokenUseCase
) : BasePresenter<VideoCallPresenter.View>() {

    // Chooses which participant fills the main window. setState maps Associate to
    // setAssociatePrimary and Customer to setCustomerPrimary. showConnected switches to Customer,
    // and switchWindowedView toggles between the two.
    enum class MainPreviewState {
        Associate, Customer
    }

    // Which of the remote participant's tracks are currently subscribed, treated as two
    // independent video and audio flags. It starts at Nothing, and only the four participant*Track
    // methods change it.
    enum class CustomerTrackState {
        VideoAudio, Audio, Video, Nothing
    }

    // Every call the presenter makes goes through view?., so it is skipped while no view is
    // attached.
    interface View : BaseView {

        fun initWithToken(token: String, roomName: String)

        fun showSomethingWentWrong()

        fun showConnecting(displayName: String)

        fun showConnected(displayName: String)

        fun startRingtone()

        fun showCountdown()

        fun initIncomingCall()

        fun showIncoming(displayName: String)

        fun showEndLiveStream(conversationStarter: String)

        fun showPoorConnection()

        fun hidePoorConnection()

        fun showUnableToConnect()

        fun setMicrophoneActivated(enabled: Boolean)

        fun setVideoActivated(enabled: Boolean)

        fun setCustomerName(name: String)

        fun setVideoStateAssociate(previewState: MainPreviewState)

        fun setAudioStateAssociate(previewState: MainPreviewState)

        fun setVideoAudioStateAssociate(previewState: MainPreviewState)

        fun setNothingStateAssociate(previewState: MainPreviewState)

        fun setVideoStateCustomer(previewState: MainPreviewState)

        fun setAudioStateCustomer(previewState: MainPreviewState)

        fun setVideoAudioStateCustomer(previewState: MainPreviewState)

        fun setNothingStateCustomer(previewState: MainPreviewState)

        fun setCustomerPrimary(associateVideoEnabled: Boolean, customerVideoEnabled: Boolean, animateWindow: Boolean)

        fun setAssociatePrimary(associateVideoEnabled: Boolean, customerVideoEnabled: Boolean)

        fun updateRecordingTime(recordingTime: String)

        fun disableAcceptDeclineButtons()

        fun toggleAudioDevice()

        fun disconnectAndResetMetadata()

        /**
         * The incoming-call watcher passes 0; every other caller relies on the default of 2.
         */
        fun dismiss(duration: Long = 2)

        fun hideProgress()

        fun showProgress()
    }

    // Becomes true only in showConnected. When the live-chat state reports that the call stopped,
    // this flag decides between the declined path (never connected) and the ended path.
    private var connected = false
    // Set by initLiveStreaming. startCountdown and onRoomConnected branch on whether it is
    // OUTGOING.
    private var videoCallType = VideoCallType.UNDEFINED
    private var associateVideoEnabled: Boolean = true
    private var microphoneEnabled: Boolean = true
    // Handle for the 30-second no-connect timer. It is disposed on countdown, on room connect for
    // non-outgoing calls, on failure, on a missed call and on cancel.
    private var connectingTimerDisposable: Disposable? = null

    // Once true, setState renders nothing more and the live-chat state stream stops triggering end
    // handling. participantDisconnected also checks it. Nothing here sets it back to false.
    var finished: Boolean = false

    private var previewState: MainPreviewState = MainPreviewState.Associate
    private var trackState: CustomerTrackState = CustomerTrackState.Nothing
    private var poorConnection: Boolean = false
    // Handle for the 10-second grace timer that setConnectionPoor restarts and setConnectionOK
    // disposes.
    private var reconnectingTimerDisposable: Disposable? = null
    // Mirrors the last value from liveChatStateChanges. It starts false, so only a later
    // true-to-false change can end the call.
    private var videoCallInProgress = false
    private var recordingTimeDisposable: Disposable? = null
    // Null until showConnected. Duration calculations report 0 while it is null.
    private var recordingStartTime: Date? = null
    // Null until the adapter fetch in setupLiveStreaming succeeds. Each setLiveStream* call goes
    // through ?., so it does not touch an adapter before then.
    private var twilioConversationAdapter: TwilioConversationAdapter? = null

    // Assigned in initLiveStreaming. Reading it earlier throws
    // UninitializedPropertyAccessException, and that includes onLifecycleResume.
    lateinit var conversation: Conversation
    lateinit var conversationSID: String

    fun isOutgoingVideoCall() = videoCallType == VideoCallType.OUTGOING

    fun videoCallInProgress() = videoCallInProgress

    // Precondition: conversation.twilioConversationId must be non-null, or the !! throws before
    // any state changes. The first setState draws the associate as the main window, using whatever
    // trackState currently holds (Nothing on a fresh presenter). An INCOMING call only prepares
    // the ringing UI; acceptCall or declineCall decides it later.
    fun initLiveStreaming(callType: VideoCallType, conversation: Conversation) {

        this.conversation = conversation
        this.conversationSID = conversation.twilioConversationId!!
        videoCallType = callType

        previewState = MainPreviewState.Associate
        setState(previewState, trackState)

        when (videoCallType) {
            VideoCallType.INCOMING -> view?.initIncomingCall()
            VideoCallType.INCOMING_ACCEPTED -> acceptCall()
            VideoCallType.OUTGOING -> outgoingCall()
            VideoCallType.UNDEFINED -> view?.dismiss()
            else -> {

            }
        }
    }

    // Posts status "accepted", then connect starts setupLiveStreaming. If the status request
    // fails, showFailedError runs and the room is never joined.
    fun acceptCall() {
        val startStopParams = LiveStreamStatusUseCase.Params(conversationId = conversation.id, status = "accepted")
        liveStreamStatusUseCase.execute(startStopParams)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doOnSubscribe {
                    view?.showConnecting(conversation.conversationStarter.firstName)
                }
                .subscribe({
                    Timber.v("call accepted successfully")
                    connect()
                }, {
                    it.printStackTrace()
                    showFailedError()
                }).also {
                    addToDisposables(it)
                }
    }

    // Shows the connecting UI again, then starts the adapter/token sequence.
    private fun connect() {
        view?.showConnecting(conversation.conversationStarter.firstName)
        setupLiveStreaming()
    }

    // Posts "declined" and dismisses the screen whether or not the request succeeds. The accept
    // and decline buttons are disabled while the request runs. This path does not set finished and
    // records no tracking.
    fun declineCall() {
        val startStopParams = LiveStreamStatusUseCase.Params(conversationId = conversation.id, status = "declined")
        liveStreamStatusUseCase.execute(startStopParams)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doOnSubscribe {
                    view?.showProgress()
                    view?.disableAcceptDeclineButtons()
                }
                .subscribe({
                    Timber.v("call accepted successfully")
                    view?.dismiss()
                }, {
                    view?.dismiss()
                }).also {
                    addToDisposables(it)
                }
    }

    // Ringtone, then the same "started" status post used for outgoing calls.
    private fun outgoingCall() {
        view?.startRingtone()
        connectAndStart()
    }

    // Posts status "started" before joining. setupLiveStreaming runs only after the backend
    // accepts it, and a failure goes to showFailedError.
    private fun connectAndStart() {
        view?.startRingtone()
        val startStopParams = LiveStreamStatusUseCase.Params(conversationId = conversation.id, status = "started")
        liveStreamStatusUseCase.execute(startStopParams)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doOnSubscribe {
                    view?.showConnecting(conversation.conversationStarter.firstName)
                }
                .subscribe({
                    setupLiveStreaming()
                }, {
                    showFailedError()
                }).also {
                    addToDisposables(it)
                }
    }

    // Shows the ringing screen and watches for the call to stop ringing. The watcher is registered
    // with disposeOnDestroy, whereas most chains here use addToDisposables.
    fun showIncomingCall(videoCall: VideoCall) {
        // Falls back to the name carried by the call event when the conversation starter's first
        // name is empty. For example, firstName "" and shopperName "Ann" displays "Ann".
        val displayName = if (conversation.conversationStarter.firstName.isEmpty())
            videoCall.shopperName
        else conversation.conversationStarter.firstName

        view?.showIncoming(displayName)

        // Dismiss the incoming call screen once this call (its room) is no longer ringing: its
        // status moved on from the one it rang with
        activeChatsStream.videoCallEvents()
                .filter { it.second.roomName == videoCall.roomName }
                .filter { it.second.videoCallStatus != videoCall.videoCallStatus }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    // Passes 0 instead of the default duration, so the ringing screen closes right
                    // away.
                    view?.dismiss(0)
                }, {
                    Timber.e(it)
                }).also {
                    disposeOnDestroy(it)
                }
    }

    // Subscribes again on every resume to keep the customer name current. It requires
    // initLiveStreaming to have run already.
    override fun onLifecycleResume() {
        super.onLifecycleResume()
        socketApi.shopperNameChanges(conversation.conversationStarter.id)
                .subscribe({
                    view?.setCustomerName(it)
                }, {
                    Timber.e(it)
                }).also {
                    addToDisposables(it)
                }
    }

    // Starts two chains together. The first fetches the adapter, then the token, then calls
    // initWithToken. The second watches the live-chat state for the remote side ending the call.
    // After that, the view is primed with the cached mic, video and name state.
    private fun setupLiveStreaming() {
        // Re-reads the SID, with the same non-null precondition as initLiveStreaming.
        conversationSID = conversation.twilioConversationId!!
        getTwilioConversationUseCase
                .execute(GetTwilioConversationUseCase.Params(conversationSID))
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doOnSubscribe { _ ->
                    showConnecting()
                }
                .subscribe({ twilioConversationAdapter ->
                    this.twilioConversationAdapter = twilioConversationAdapter
                    // The token is requested only after the adapter is stored, so later
                    // setLiveStream* calls have an adapter to reach.
                    getLiveChatToken()
                }, { throwable ->
                    throwable.printStackTrace()
                    showFailedError()
                }).also {
                    addToDisposables(it)
                }

        liveChatStateChanges.execute(LiveChatStateChanges.Params(conversation.id))
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    // This branch acts only on a true-to-false change while the call is not
                    // already finished. For example, previous true, new false and connected false
                    // leads to the declined path; the same change with connected true leads to
                    // participantEndCall.
                    if (videoCallInProgress && !it.videoCallInProgress && !finished) {
                        if (!connected) {
                            showUserDeclinedError()
                        } else {
                            participantEndCall()
                        }
                    }
                    // The new value is stored after the check, so the comparison above uses the
                    // previous emission.
                    videoCallInProgress = it.videoCallInProgress
                }, {
                    Timber.e(it)
                }).also {
                    addToDisposables(it)
                }

        view?.setMicrophoneActivated(microphoneEnabled)
        view?.setVideoActivated(associateVideoEnabled)
        view?.setCustomerName(conversation.conversationStarter.firstName)
    }

    // If no connect or countdown disposes it within 30 seconds, the call is treated as missed. It
    // is started from the doOnSubscribe of the adapter fetch.
    private fun startConnectingTimer() {
        connectingTimerDisposable = Flowable.timer(30, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    showMissedError()
                }, { error ->
                    Timber.e(error)
                })

        connectingTimerDisposable?.let { addToDisposables(it) }
    }

    // Requests a token for the current agent's id, which may be null. The conversation SID is
    // passed to the view as the room name.
    private fun getLiveChatToken() {
        videoCallTokenUseCase.execute(VideoCallTokenUseCase.Params(conversation.currentAgent?.id))
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    view?.initWithToken(it, conversationSID)
                }, {
                    it.printStackTrace()
                    showFailedError()
                }).also {
                    addToDisposables(it)
                }
    }

    // Only records analytics. front true is labelled "Back to Front" and false "Front to Back";
    // the camera itself is switched by the view.
    fun flipCamera(front: Boolean) {
        trackingRepository.videoCallSwitchCamera(conversation.id, true, if (front) "Back to Front" else "Front to Back")
    }

    // Flips the local mic flag, updates the indicator and the associate state, and records the
    // change. Any exception from these steps is printed and swallowed. setState is not called
    // here, because the layout depends only on the video flags.
    fun toggleMicrophone() {
        try {
            microphoneEnabled = !microphoneEnabled
            view?.setMicrophoneActivated(microphoneEnabled)
            trackingRepository.videoCallAssociateInteractAsset(conversation.id, true, microphoneEnabled, true, false)
            setAssociateState()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Unlike the microphone toggle, this also re-runs setState, because associateVideoEnabled is
    // passed to setAssociatePrimary and setCustomerPrimary.
    fun toggleVideo() {
        associateVideoEnabled = !associateVideoEnabled
        view?.setVideoActivated(associateVideoEnabled)
        trackingRepository.videoCallAssociateInteractAsset(conversation.id, true, associateVideoEnabled, false, true)
        setState(previewState, trackState)
        setAssociateState()
    }

    // Maps the two local flags onto one of four associate indicators. For example, video on and
    // mic off gives setVideoStateAssociate. The four branches cover every combination, so exactly
    // one runs.
    private fun setAssociateState() {
        if (associateVideoEnabled && microphoneEnabled) {
            view?.setVideoAudioStateAssociate(previewState)
        } else if (associateVideoEnabled && !microphoneEnabled) {
            view?.setVideoStateAssociate(previewState)
        } else if (!associateVideoEnabled && microphoneEnabled) {
            view?.setAudioStateAssociate(previewState)
        } else if (!associateVideoEnabled && !microphoneEnabled) {
            view?.setNothingStateAssociate(previewState)
        }
    }


    // Re-pushes every cached flag and the full layout, so the view can be redrawn from presenter
    // state alone.
    fun resumeVideoCall() {
        view?.setMicrophoneActivated(microphoneEnabled)
        view?.setVideoActivated(associateVideoEnabled)
        setAssociateState()
        setState(previewState, trackState)
    }

    // Only outgoing calls run a countdown. It stops the 30-second missed-call timer before the
    // countdown is shown.
    fun startCountdown() {
        if (videoCallType != VideoCallType.OUTGOING) return
        connectingTimerDisposable?.dispose()
        trackingRepository.videoCallCountdown(conversation.id, true)
        view?.showCountdown()
    }

    // Puts the customer in the main window, marks the call connected and starts the elapsed-time
    // display.
    fun showConnected() {
        previewState = MainPreviewState.Customer
        connected = true
        trackingRepository.videoCallNowLive(conversation.id, true, microphoneEnabled, associateVideoEnabled)
        view?.showConnected(conversation.conversationStarter.firstName)
        recordingStartTime = Date()
        // interval(0, 1) ticks immediately and then once per second. Each tick formats the time
        // from recordingStartTime to now.
        recordingTimeDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    recordingStartTime?.let { recordingStartTime ->
                        view?.updateRecordingTime(timeFormatter.recordingTimeFormat(recordingStartTime, Date()))
                    }
                }, { throwable ->
                    Timber.e(throwable)
                })
        recordingTimeDisposable?.let { disposeOnDestroy(it) }
        // This is the only call that passes animateWindow true, so the switch to the customer
        // window animates once, on connect.
        setState(previewState, trackState, true)
    }

    // Every call starts a fresh 30-second timer and stores it in connectingTimerDisposable.
    private fun showConnecting() {
        startConnectingTimer()
        trackingRepository.videoCallConnecting(conversation.id, true)
        view?.showConnecting(conversation.conversationStarter.firstName)
    }

    // Failure path used by the status, adapter and token requests. It records duration 0 and sets
    // finished. It then marks the adapter ended and, in that step's success callback, posts
    // "failed", which dismisses the screen.
    fun showFailedError() {
        view?.showUnableToConnect()
        connectingTimerDisposable?.dispose()
        trackingRepository.videoCallComplete(conversation.id, true, "Failed", 0, Companion.ENDED_BY_ASSOCIATE)
        finished = true
        trackingRepository.unabletoConnectVideoCall(conversation.id, true)
        view?.showProgress()
        onLiveStreamFinished {
            updateLiveStreamStatus("failed")
        }
    }

    // Same sequence as showFailedError, labelled "Missed", and reached only from the 30-second
    // connecting timer.
    private fun showMissedError() {
        view?.showUnableToConnect()
        connectingTimerDisposable?.dispose()
        trackingRepository.videoCallComplete(conversation.id, true, "Missed", 0, Companion.ENDED_BY_ASSOCIATE)
        finished = true
        trackingRepository.unabletoConnectVideoCall(conversation.id, true)
        view?.showProgress()
        onLiveStreamFinished {
            updateLiveStreamStatus("missed")
        }
    }

    // Reached when the 10-second poor-connection timer expires.
    fun showConnectionError() {
        view?.showSomethingWentWrong()
        // The duration is whole seconds since connect, using integer division. For example, 65,500
        // ms since recordingStartTime gives 65, and a call that never connected gives 0.
        trackingRepository.videoCallComplete(conversation.id, true, "Disconnected", if (recordingStartTime == null) 0 else (Date().time - recordingStartTime!!.time) / 1000, Companion.ENDED_BY_ASSOCIATE)
        trackingRepository.videoCallOops(conversation.id, true)
        finished = true
        view?.showProgress()
        onLiveStreamFinished {
            updateLiveStreamStatus("disconnected")
        }
    }

    // The shopper left before the call connected. This path only shows the end screen and records
    // tracking; it neither updates the adapter nor posts a status.
    private fun showUserDeclinedError() {
        view?.showEndLiveStream(conversation.conversationStarter.firstName)
        trackingRepository.videoCallComplete(conversation.id, true, "Declined", if (recordingStartTime == null) 0 else (Date().time - recordingStartTime!!.time) / 1000, Companion.ENDED_BY_SHOPPER)
        finished = true
    }

    // The shopper ended a connected call. It takes the same minimal path as showUserDeclinedError
    // but is recorded as "Ended".
    private fun participantEndCall() {
        view?.showEndLiveStream(conversation.conversationStarter.firstName)
        trackingRepository.videoCallComplete(conversation.id, true, "Ended", if (recordingStartTime == null) 0 else (Date().time - recordingStartTime!!.time) / 1000, Companion.ENDED_BY_SHOPPER)
        finished = true
    }

    // endedBy defaults to the associate; participantDisconnected passes the shopper label instead.
    // The status is posted only after the adapter step succeeds.
    fun endCall(endedBy: String = Companion.ENDED_BY_ASSOCIATE) {
        view?.showEndLiveStream(conversation.conversationStarter.firstName)
        trackingRepository.videoCallComplete(conversation.id, true, "Ended", if (recordingStartTime == null) 0 else (Date().time - recordingStartTime!!.time) / 1000, endedBy)
        finished = true
        onLiveStreamFinished {
            updateLiveStreamStatus("ended")
        }
    }

    // startDate is null if the call never connected. The progress indicator is hidden when the
    // request terminates, and the screen is dismissed on success and failure alike.
    private fun updateLiveStreamStatus(status: String) {
        val startStopParams = LiveStreamStatusUseCase.Params(conversationId = conversation.id, status = status, startDate = recordingStartTime, endDate = Date())
        liveStreamStatusUseCase.execute(startStopParams)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doOnTerminate {
                    view?.hideProgress()
                }
                .subscribe({
                    view?.dismiss()
                }, {
                    view?.dismiss()
                }).also {
                    addToDisposables(it)
                }
    }

    fun endStream() {
        view?.dismiss()
    }

    // Marks the adapter's call as in progress off the UI thread. For outgoing calls the connecting
    // timer keeps running and showConnected is not called here; startCountdown is what stops that
    // timer for them.
    fun onRoomConnected() {
        Single.fromCallable {
            twilioConversationAdapter?.setLiveStreamCallInProgress()
        }.subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                }, { error ->
                    Timber.e(error)
                }).also {
                    addToDisposables(it)
                }

        if (videoCallType != VideoCallType.OUTGOING) {
            connectingTimerDisposable?.dispose()
            showConnected()
        }
    }

    // Marks the countdown complete on the adapter. Errors are only logged.
    fun onCountdownComplete() {
        Single.fromCallable {
            twilioConversationAdapter?.setLiveStreamCountdownComplete()
        }.subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                }, { error ->
                    Timber.e(error)
                }).also {
                    addToDisposables(it)
                }
    }

    // callback runs only in the success branch. If marking the call ended fails, the error is
    // logged and the callback is skipped, and with it any status post and dismiss chained through
    // it.
    fun onLiveStreamFinished(callback: () -> Unit = {}) {
        Single.fromCallable {
            twilioConversationAdapter?.setLiveStreamCallEnded()
        }.subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    callback()
                }, { error ->
                    Timber.e(error)
                }).also {
                    addToDisposables(it)
                }
    }

    // Toggles which participant is primary. For example, Customer becomes Associate, and the
    // layout is re-rendered.
    fun switchWindowedView() {
        trackingRepository.videoCallSwitchView(conversation.id, true)
        previewState = when (previewState) {
            MainPreviewState.Associate -> MainPreviewState.Customer
            MainPreviewState.Customer -> MainPreviewState.Associate
        }
        setState(previewState, trackState)
    }

    // Clears the video flag of trackState: VideoAudio becomes Audio, Video becomes Nothing, and
    // states without video stay unchanged.
    fun participantUnsubscribedVideoTrack() {
        trackingRepository.videoCallShopperInteractAsset(conversation.id, true, false, false, true)
        trackState = when (trackState) {
            CustomerTrackState.VideoAudio -> CustomerTrackState.Audio
            CustomerTrackState.Audio -> CustomerTrackState.Audio
            CustomerTrackState.Video -> CustomerTrackState.Nothing
            CustomerTrackState.Nothing -> CustomerTrackState.Nothing
        }

        setState(previewState, trackState)
    }

    // Sets the video flag: Audio becomes VideoAudio and Nothing becomes Video.
    fun participantSubscribedVideoTrack() {
        trackingRepository.videoCallShopperInteractAsset(conversation.id, true, true, false, true)
        trackState = when (trackState) {
            CustomerTrackState.VideoAudio -> CustomerTrackState.VideoAudio
            CustomerTrackState.Audio -> CustomerTrackState.VideoAudio
            CustomerTrackState.Video -> CustomerTrackState.Video
            CustomerTrackState.Nothing -> CustomerTrackState.Video
        }

        setState(previewState, trackState)
    }

    // Clears the audio flag: VideoAudio becomes Video and Audio becomes Nothing.
    fun participantUnsubscribedAudioTrack() {
        trackingRepository.videoCallShopperInteractAsset(conversation.id, true, false, true, false)
        trackState = when (trackState) {
            CustomerTrackState.VideoAudio -> CustomerTrackState.Video
            CustomerTrackState.Audio -> CustomerTrackState.Nothing
            CustomerTrackState.Video -> CustomerTrackState.Video
            CustomerTrackState.Nothing -> CustomerTrackState.Nothing
        }

        setState(previewState, trackState)
    }

    // Sets the audio flag: Video becomes VideoAudio and Nothing becomes Audio.
    fun participantSubscribedAudioTrack() {
        trackingRepository.videoCallShopperInteractAsset(conversation.id, true, true, true, false)
        trackState = when (trackState) {
            CustomerTrackState.VideoAudio -> CustomerTrackState.VideoAudio
            CustomerTrackState.Audio -> CustomerTrackState.Audio
            CustomerTrackState.Video -> CustomerTrackState.VideoAudio
            CustomerTrackState.Nothing -> CustomerTrackState.Audio
        }

        setState(previewState, trackState)
    }

    // The parameters shadow the fields, and every caller passes the fields. Nothing is rendered
    // once finished is true. For example, Customer with Audio and associate video on gives
    // setAudioStateCustomer(Customer), then setCustomerPrimary(true, false, animateWindow).
    private fun setState(previewState: MainPreviewState, trackState: CustomerTrackState, animateWindow: Boolean = false) {

        if (finished) return
        Timber.v("live stream setState ${previewState.name} ${trackState.name}")
        // Customer video counts as enabled only for the Video and VideoAudio states.
        var customerVideoEnabled = false
        when (trackState) {
            CustomerTrackState.VideoAudio -> {
                customerVideoEnabled = true
                view?.setVideoAudioStateCustomer(previewState)
            }
            CustomerTrackState.Audio -> view?.setAudioStateCustomer(previewState)
            CustomerTrackState.Video -> {
                customerVideoEnabled = true
                view?.setVideoStateCustomer(previewState)
            }
            CustomerTrackState.Nothing -> view?.setNothingStateCustomer(previewState)
        }

        when (previewState) {
            MainPreviewState.Associate -> view?.setAssociatePrimary(associateVideoEnabled, customerVideoEnabled)
            MainPreviewState.Customer -> view?.setCustomerPrimary(associateVideoEnabled, customerVideoEnabled, animateWindow)
        }
    }

    // Each call restarts a 10-second grace timer that ends in showConnectionError. For example,
    // poor at 0 s and again at 6 s moves the error to 16 s unless setConnectionOK runs first.
    fun setConnectionPoor() {
        poorConnection = true
        trackingRepository.videoCallPoorConnection(conversation.id, true)
        view?.showPoorConnection()
        reconnectingTimerDisposable?.dispose()
        reconnectingTimerDisposable = Flowable.timer(10, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    showConnectionError()
                }, { error ->
                    Timber.e(error)
                })

        reconnectingTimerDisposable?.let {
            addToDisposables(it)
        }
    }

    // Disposing the grace timer cancels the pending showConnectionError. The layout is re-rendered
    // afterwards.
    fun setConnectionOK() {
        poorConnection = false
        view?.hidePoorConnection()
        setState(previewState, trackState)
        reconnectingTimerDisposable?.dispose()
    }

    fun isConnectionPoor(): Boolean {
        return poorConnection
    }

    // finished is set first, so live-chat state events and setState do nothing more. It posts
    // "ended" with identical start and end times, skips the adapter update, and disconnects the
    // view whether or not the request succeeds.
    fun cancelConnecting() {
        finished = true
        trackingRepository.videoCallBacktoChat(conversation.id, true, "Connecting")
        connectingTimerDisposable?.dispose()
        val now = Date()

        liveStreamStatusUseCase
                .execute(LiveStreamStatusUseCase.Params(conversationId = conversation.id, status = "ended", startDate = now, endDate = now))
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doOnSubscribe {
                    view?.showProgress()
                }
                .subscribe({
                    view?.disconnectAndResetMetadata()
                }, {
                    view?.disconnectAndResetMetadata()
                }).also {
                    addToDisposables(it)
                }
    }

    // Only records that the user left the unable-to-connect screen.
    fun cancelUnableToConnect() {
        trackingRepository.videoCallBacktoChat(conversation.id, true, "Unable to Connect")
    }

    // Records opening the audio menu, then lets the view switch the device.
    fun toggleAudioDevice() {
        trackingRepository.videoCallInteractAudioMenu(conversation.id)
        view?.toggleAudioDevice()
    }

    // Records the device change; the switch itself is made by the view.
    fun trackAudioDeviceChanged(oldDevice: String, newDevice: String) {
        trackingRepository.videoCallSelectAudioSource(conversation.id, oldDevice, newDevice)
    }

    // The finished check stops a second completion record when another end path, such as
    // participantEndCall from the live-chat state, already ran.
    fun participantDisconnected() {
        if (!finished) {
            endCall(Companion.ENDED_BY_SHOPPER)
        }
    }

    // endedBy labels passed to videoCallComplete.
    companion object {
        private const val ENDED_BY_ASSOCIATE = "Associate"
        private const val ENDED_BY_SHOPPER = "SHOPPER"
    }
}

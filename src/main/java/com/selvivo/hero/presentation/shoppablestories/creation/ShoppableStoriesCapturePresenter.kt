/*
 * Drives a video capture screen through a view interface, with RxJava work run on the IO scheduler
 * and results handled on the UI scheduler. On start it asks for permissions. Once they are granted
 * it opens the camera and checks onboarding, tooltips and associate availability, marking the
 * associate unavailable while on this screen. A record press starts capture at once on the back
 * camera, or after a five-tick countdown on the front camera. The view then calls
 * startRecordingTimer, which stops capture at the chosen limit, and later calls videoTaken, which
 * saves the file and opens the preview. All state lives in mutable fields, and a non-null
 * recordingStartTime is what marks a recording as in progress.
 */
package com.selvivo.hero.presentation.shoppablestories.creation

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.associate.AssociateAvailabilityStream
import com.selvivo.hero.domain.interactor.media.GetMostRecentThumbnailUseCase
import com.selvivo.hero.domain.interactor.media.GetTempVideoFile
import com.selvivo.hero.domain.interactor.media.SaveMediaItem
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.domain.repositories.UserRepository
import com.selvivo.hero.domain.repositories.UxEventsRepository
import com.selvivo.hero.entities.media.MediaItem
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import timber.log.Timber
import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ShoppableStoriesCapturePresenter @Inject constructor(
  @IO val ioScheduler: Scheduler,
  @UI val uiScheduler: Scheduler,
  private val associateAvailabilityStream: AssociateAvailabilityStream,
  internal val trackingRepository: TrackingRepository,
  private val userRepository: UserRepository,
  val uxEventsRepository: UxEventsRepository,
  private val tempVideoFile: GetTempVideoFile,
  private val saveMediaItem: SaveMediaItem,
  private val getMostRecentThumbnailUseCase: GetMostRecentThumbnailUseCase
) : BasePresenter<ShoppableStoriesCapturePresenter.View>() {

  /**
   * Set from the availability check, and true only when the associate was available and this
   * presenter switched them off; it also decides whether pause switches them back on.
   */
  private var associateWasAvailable = false
  private var cameraFacingFront = false
  /**
   * Once set, videoTaken returns early and never saves the video.
   */
  private var closeClicked = false
  private var countdownTimeDisposable: Disposable? = null
  private var recordingLimitReached = false
  /**
   * Tick count from the recording timer, not wall-clock time; it is null until the first tick and
   * is only used for the stop-tracking event.
   */
  private var recordingSecondsDuration: Long? = null
  /**
   * Acts as the recording flag for isRecording; startRecording sets it before the temp file
   * arrives, so a second toggle during that wait takes the stop path.
   */
  private var recordingStartTime: Date? = null
  private var recordingTimeDisposable: Disposable? = null
  private var showingTooltip = false
  /**
   * Reported as the close type when the screen is closed.
   */
  private var trackingRecordState: TrackingRecordState = TrackingRecordState.BeforeRecord
  /**
   * Cleared when leaving for the gallery or preview, so that pause does not restore availability;
   * checkAssociateAvailability consumes the cleared value once and sets it back to true.
   */
  private var shouldChangeAvailability = true
  private var currentRecordingLimit = RecordingLimit.LIMIT_90

  override fun onLifecycleStart() {
    super.onLifecycleStart()
    // Permissions are requested on every start, and the view reports back through
    // permissionsGranted or one of the denied callbacks.
    view?.requestPermissions()
    trackingRepository.setSSInteractPermissionSource()
  }

  override fun onLifecyclePause() {
    super.onLifecyclePause()
    // Pausing mid-recording follows the same stop path as toggleRecording, so tracking and the
    // loading state match a manual stop.
    if (isRecording()) {
      recordingSecondsDuration?.let {
        trackingRepository.trackStopRecordShoppableStories(it.toInt())
      }
      stopRecording()
      view?.showLoading()
    }
    // Availability is restored only if this screen turned it off and is not handing over to the
    // gallery or the preview.
    if (shouldChangeAvailability && associateWasAvailable) {
      changeAvailability(true)
    }
  }

  override fun onLifecycleDestroy() {
    super.onLifecycleDestroy()
    trackingRepository.trackOpenHome("Shoppable Stories Create")
  }

  /**
   * When the modal is due, its counter is incremented first and the modal is shown after that; in
   * this branch the tooltip and availability checks are not run.
   */
  private fun checkOnboarding() {
    val disposable = Single.fromCallable { uxEventsRepository.displayShoppableStoriesModal() }
        .subscribeOn(ioScheduler)
        .observeOn(uiScheduler)
        .subscribe({ display ->
          if (display) {
            incrementModal { view?.showOnboardingModal() }
          } else {
            checkCaptureTooltips()
            checkAssociateAvailability()
          }
        }, { Timber.e(it) })
    addToDisposables(disposable)
  }

  /**
   * showingTooltip stays true after the first display, so later checks on this presenter cannot
   * show the timer tooltip a second time.
   */
  private fun checkCaptureTooltips() {
    val disposable =
        Single.fromCallable { uxEventsRepository.displayShoppableStoriesTimerButtonTooltip() }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ display ->
              if (display && !showingTooltip) {
                showingTooltip = true
                incrementTimerButtonTooltip()
                view?.showTimerTooltip()
              }
            }, { Timber.e(it) })
    addToDisposables(disposable)
  }

  private fun incrementModal(callback: () -> Unit) {
    val disposable = Single.fromCallable { uxEventsRepository.incrementShoppableStoriesModal() }
        .subscribeOn(ioScheduler)
        .observeOn(uiScheduler)
        .subscribe({ callback() }, { Timber.e(it) })
    addToDisposables(disposable)
  }

  fun storagePermissionsDenied() {
    view?.showStoragePermissionRationale()
  }

  fun cameraPermissionDenied() {
    view?.showCameraPermissionRationale()
  }

  fun audioPermissionDenied() {
    view?.showAudioPermissionRationale()
  }

  /**
   * This is the entry point after permissions: the camera opens first, and the onboarding and
   * thumbnail checks then run in parallel.
   */
  fun permissionsGranted() {
    view?.openCamera()
    checkOnboarding()
    loadRecentVideoThumbnail()
  }

  /**
   * A null or empty URI leaves the view's thumbnail untouched; errors are only logged.
   */
  private fun loadRecentVideoThumbnail() {
    val disposable = getMostRecentThumbnailUseCase.execute(GetMostRecentThumbnailUseCase.Params(true))
        .subscribeOn(ioScheduler)
        .observeOn(uiScheduler)
        .subscribe({ mediaUri ->
          if (!mediaUri.isNullOrEmpty()) {
            view?.showRecentVideoThumbnail(mediaUri)
          }
        }, { Timber.e(it) })
    addToDisposables(disposable)
  }

  fun openSettingsClicked() {
    trackingRepository.trackInteractPreviouslyDeniedPermissionMessage("Open Settings", "Shoppable Stories Recording")
    view?.openAppSettings()
  }

  fun dismissRationaleDialogClicked() {
    trackingRepository.trackInteractPreviouslyDeniedPermissionMessage("Cancel", "Shoppable Stories Recording")
    view?.dismiss()
  }

  /**
   * Only the switch to the front camera checks the countdown tooltip, since only front-camera
   * recording uses the countdown; the flag flips after the view call.
   */
  fun switchCameraClicked() {
    if (cameraFacingFront) {
      view?.switchCameraToBack()
    } else {
      view?.switchCameraToFront()
      checkCountdownTooltip()
    }
    cameraFacingFront = !cameraFacingFront
  }

  fun informationClicked() {
    trackSSStoryShootInfo("Information")
    view?.openInformationPage()
  }

  /**
   * Steps the limit down in a cycle, for example 90 to 60 to 30 to 15 and then back to 90; the
   * view receives the text form of the limit.
   */
  fun recordingLimitClicked() {
    trackSSStoryShootInfo("Timer")
    val newLimit = when (currentRecordingLimit) {
      RecordingLimit.LIMIT_90 -> RecordingLimit.LIMIT_60
      RecordingLimit.LIMIT_60 -> RecordingLimit.LIMIT_30
      RecordingLimit.LIMIT_30 -> RecordingLimit.LIMIT_15
      RecordingLimit.LIMIT_15 -> RecordingLimit.LIMIT_90
    }
    currentRecordingLimit = newLimit
    view?.setRecordingLimit(currentRecordingLimit.text)
  }

  /**
   * If a recording is in progress this stops it; otherwise the front camera goes through the
   * countdown and the back camera starts at once.
   */
  fun toggleRecording() {
    Timber.v("record clicked")
    if (isRecording()) {
      recordingSecondsDuration?.let {
        trackingRepository.trackStopRecordShoppableStories(it.toInt())
      }
      stopRecording()
      view?.showLoading()
    } else if (cameraFacingFront) {
      startRecordingCountdown()
    } else {
      startRecording()
    }
  }

  /**
   * Ticks begin at 0 with no delay, so 0 shows "3", 1 hides it, 2 shows "2", 3 hides it, 4 shows
   * "1", and 5 starts recording, about five seconds in all.
   */
  private fun startRecordingCountdown() {
    // Disposing an earlier countdown runs its doOnCancel, which shows the buttons, so hideButtons
    // on the next line has to follow that call.
    countdownTimeDisposable?.dispose()
    view?.hideButtons()
    countdownTimeDisposable =
        Flowable.interval(0, 1, TimeUnit.SECONDS)
            .onBackpressureDrop()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doOnCancel {
              view?.hideCountdown()
              showButtons()
            }
            .subscribe({ countdownValue ->
              when (countdownValue) {
                0L -> view?.showCountdown(COUNTDOWN_3)
                4L -> view?.showCountdown(COUNTDOWN_1)
                2L -> view?.showCountdown(COUNTDOWN_2)
                1L, 3L -> view?.hideCountdown()
                5L -> {
                  view?.hideCountdown()
                  // startRecording disposes this same countdown, and its doOnCancel shows the
                  // buttons; startRecording then hides them again, so they end up hidden.
                  startRecording()
                }
              }
            }, { Timber.e(it) })
    // Both tickers are tied to pause, so neither keeps running once the screen is paused.
    // A cancelled countdown hides itself and brings the buttons back.
    countdownTimeDisposable?.let { disposeOnPause(it) }
  }

  /**
   * Clearing recordingStartTime makes isRecording false at once, before the view has finished
   * stopping; the view still delivers the file through videoTaken or onVideoError.
   */
  private fun stopRecording() {
    recordingSecondsDuration = null
    recordingStartTime = null
    recordingTimeDisposable?.dispose()
    view?.stopRecording()
  }

  private fun isRecording(): Boolean {
    return recordingStartTime != null
  }

  private fun recordingStarted(videoFile: File) {
    trackingRecordState = TrackingRecordState.DuringRecord
    if (cameraFacingFront) {
      view?.startRecordingFrontCamera(videoFile)
    } else {
      view?.startRecordingBackCamera(videoFile)
    }
  }

  /**
   * Timing state is reset before the temp file is requested, so the limit check and the duration
   * tracking start fresh on each attempt.
   */
  private fun startRecording() {
    countdownTimeDisposable?.dispose()
    trackingRepository.trackStartRecordShoppableStories()
    view?.hideButtons()
    recordingSecondsDuration = null
    recordingLimitReached = false
    recordingStartTime = Date()
    // A null file and an error both undo the start: the flag is cleared, the buttons come back and
    // the error is shown.
    val disposable = tempVideoFile.execute(null)
        .subscribeOn(ioScheduler)
        .observeOn(uiScheduler)
        .subscribe({ outputFile ->
          outputFile?.let { recordingStarted(it) } ?: run {
            recordingStartTime = null
            showButtons()
            view?.showUnableToStartRecordingError()
          }
        }, { t ->
          Timber.e(t, "Unable to get temporary video file")
          recordingStartTime = null
          showButtons()
          view?.showUnableToStartRecordingError()
        })
    addToDisposables(disposable)
  }

  /**
   * The view calls this once capture has begun; the timer is tied to pause like the countdown.
   */
  fun startRecordingTimer() {
    // Animation speed relative to the longest (90 second) limit
    val speed = RecordingLimit.LIMIT_90.value.toFloat() / currentRecordingLimit.value
    view?.startRecordingCircleAnimation(speed)
    recordingTimeDisposable?.dispose()
    recordingTimeDisposable =
        Flowable.interval(0, 1, TimeUnit.SECONDS)
            .onBackpressureDrop()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ totalSecondsDuration ->
              recordingSecondsDuration = totalSecondsDuration
              // The limit is checked against wall-clock time since recordingStartTime, not against
              // the tick count; integer division floors the result, so 14.9 s counts as 14 and a
              // 15-second limit stops on the tick where 15 full seconds have passed.
              val recordingTime = Date()
              recordingStartTime?.let { startTime ->
                val duration = (recordingTime.time - startTime.time) / 1000
                if (duration >= currentRecordingLimit.value) {
                  recordingLimitReached = true
                  // isRecording is still true here, so toggleRecording takes the stop path; the
                  // state is set to LimitReached only after that call.
                  toggleRecording()
                  trackingRecordState = TrackingRecordState.LimitReached
                }
              }
            }, { Timber.e(it) })
    recordingTimeDisposable?.let { disposeOnPause(it) }
  }

  /**
   * Resets the recording state and restores the controls before the view cancels the capture and
   * shows an error.
   */
  fun onVideoError() {
    stopRecording()
    showButtons()
    view?.cancelRecording()
    view?.showGenericError()
  }

  /**
   * The buttons come back even when close was clicked; a saved item goes to the preview as camera
   * media, not gallery media.
   */
  fun videoTaken(video: File) {
    showButtons()
    if (closeClicked) {
      return
    }
    Timber.v("videoTaken")
    val params = SaveMediaItem.Params(video = video)
    val disposable = saveMediaItem.execute(params)
        .subscribeOn(ioScheduler)
        .observeOn(uiScheduler)
        .subscribe({ mediaItem ->
          navigateToPreviewMedia(mediaItem, false)
        }, { t ->
          Timber.e(t, "Unable to save video")
          view?.showUnableToSaveVideoError()
        })
    addToDisposables(disposable)
  }

  private fun showButtons() {
    view?.showButtons()
  }

  private fun checkCountdownTooltip() {
    val disposable = Single.fromCallable { uxEventsRepository.displayShoppableStoriesCountdownTooltip() }
        .subscribeOn(ioScheduler)
        .observeOn(uiScheduler)
        .subscribe({ display ->
          if (display) {
            incrementCountdownTooltip()
            view?.showCountdownTooltip()
          }
        }, { Timber.e(it) })
    addToDisposables(disposable)
  }

  private fun incrementCountdownTooltip() {
    val disposable = Single.fromCallable { uxEventsRepository.incrementShoppableStoriesCountdownTooltip() }
        .subscribeOn(ioScheduler)
        .observeOn(uiScheduler)
        .subscribe({ }, { Timber.e(it) })
    addToDisposables(disposable)
  }

  private fun incrementTimerButtonTooltip() {
    val disposable =
        Single.fromCallable { uxEventsRepository.incrementShoppableStoriesTimerButtonTooltip() }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ }, { Timber.e(it) })
    addToDisposables(disposable)
  }

  fun timerTooltipDismissed() {
    // Dismissing the timer tooltip counts the academy tooltip as shown and displays it, chaining
    // one tooltip into the next.
    val disposable = Single.fromCallable { uxEventsRepository.incrementShoppableStoriesAcademyButtonTooltip() }
        .subscribeOn(ioScheduler)
        .observeOn(uiScheduler)
        .subscribe({ }, { Timber.e(it) })
    addToDisposables(disposable)
    view?.showAcademyTooltip()
  }

  fun informationTooltipDismissed() {
    // In the same way, dismissing the information tooltip records the safe-area tooltip and shows
    // it next.
    val disposable = Single.fromCallable { uxEventsRepository.incrementShoppableStoriesSafeAreaTooltip() }
        .subscribeOn(ioScheduler)
        .observeOn(uiScheduler)
        .subscribe({ }, { Timber.e(it) })
    addToDisposables(disposable)
    view?.showSafeAreaTooltip()
  }

  fun safeAreaTooltipDismissed() {
    view?.hideTooltipScrim()
  }

  fun countdownTooltipDismissed() {
    view?.hideTooltipScrim()
  }

  fun uploadClicked() {
    // Leaving for the gallery keeps pause from restoring availability while the associate picks
    // media.
    shouldChangeAvailability = false
    view?.showGallery()
  }

  fun closeClicked() {
    closeClicked = true
    trackingRepository.trackCloseShoppableStoriesVideoCreation(trackingRecordState.closeType)
    view?.dismiss()
  }

  fun mediaSelectedFromGallery(mediaItem: MediaItem) {
    navigateToPreviewMedia(mediaItem, true)
  }

  fun requestReadStoragePermissionResult(permissionGranted: Boolean) {
    trackInteractPermission("File System Read", permissionGranted)
  }

  fun requestWriteStoragePermissionResult(permissionGranted: Boolean) {
    trackInteractPermission("File System Write", permissionGranted)
  }

  fun requestAudioPermissionResult(permissionGranted: Boolean) {
    trackInteractPermission("Microphone", permissionGranted)
  }

  fun requestCameraPermissionResult(permissionGranted: Boolean) {
    trackInteractPermission("Camera/Video", permissionGranted)
  }

  /**
   * Every permission result is tracked with the same button names, so only the permission type
   * tells the events apart.
   */
  private fun trackInteractPermission(permissionType: String, permissionGranted: Boolean) {
    val buttonName = if (permissionGranted) "Allow All" else "Dont Allow"
    trackingRepository.trackInteractPermissionMessage(buttonName, permissionType, null)
  }

  fun backPressed() {
    // Back is ignored while recording, so the user cannot leave mid-capture this way.
    if (!isRecording()) {
      view?.goBack()
    }
  }

  private fun checkAssociateAvailability() {
    // A cleared flag means the screen is returning from the gallery or the preview, where
    // availability was already handled; the call resets the flag and skips the query once.
    if (!shouldChangeAvailability) {
      shouldChangeAvailability = true
      return
    }
    val disposable = Single.fromCallable {
      associateAvailabilityStream.current()
    }.subscribeOn(ioScheduler)
        .observeOn(uiScheduler)
        .subscribe({ associateAvailability ->
          associateWasAvailable = associateAvailability.available
          if (associateWasAvailable) {
            changeAvailability(false)
          }
        }, { Timber.e(it) })
    addToDisposables(disposable)
  }

  private fun changeAvailability(available: Boolean) {
    // Completable.fromCallable discards the callable's return value, and failures are only logged,
    // so local state is not changed when the update fails.
    val disposable =
        Completable.fromCallable { userRepository.updateAvailability(available) }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ Timber.v("Availability changed to $available") },
                { t -> Timber.e(t, "Unable to change availability to $available") })
    addToDisposables(disposable)
  }

  private fun navigateToPreviewMedia(mediaItem: MediaItem, fromGallery: Boolean) {
    // The preview is told that the camera was front-facing only for camera captures, never for
    // gallery picks.
    val openCameraPreview = !fromGallery && cameraFacingFront
    shouldChangeAvailability = false
    view?.previewMedia(mediaItem, associateWasAvailable, fromGallery, openCameraPreview)
  }

  private fun trackSSStoryShootInfo(type: String) {
    trackingRepository.trackSSStoryShootInfo(type)
  }

  /**
   * Callbacks the presenter drives; every call goes through the nullable view, so calls made after
   * the view detaches do nothing.
   */
  interface View : BaseView {
    fun showRecentVideoThumbnail(mediaUri: String)
    fun showCountdownTooltip()
    fun requestPermissions()
    fun showStoragePermissionRationale()
    fun showCameraPermissionRationale()
    fun showAudioPermissionRationale()
    fun openAppSettings()
    fun openCamera()
    fun setRecordingLimit(limit: String)
    fun switchCameraToFront()
    fun switchCameraToBack()
    fun showTimerTooltip()
    fun showAcademyTooltip()
    fun showSafeAreaTooltip()
    fun hideTooltipScrim()
    fun startRecordingFrontCamera(file: File)
    fun startRecordingBackCamera(file: File)
    fun startRecordingCircleAnimation(speed: Float)
    fun showButtons()
    fun hideButtons()
    fun cancelRecording()
    fun stopRecording()
    fun showCountdown(countdownValue: String)
    fun hideCountdown()
    fun showUnableToStartRecordingError()
    fun showGallery()
    fun showLoading()
    fun previewMedia(
        mediaItem: MediaItem,
        associateWasAvailable: Boolean,
        fromGallery: Boolean,
        frontCamera: Boolean
    )

    fun showUnableToSaveVideoError()
    fun dismiss()
    fun goBack()
    fun openInformationPage()
    fun showOnboardingModal()
  }

  /**
   * The closeType strings are sent as-is with the close tracking event; BeforeRecord stays the
   * state until a recording actually starts.
   */
  sealed class TrackingRecordState(val closeType: String) {
    object BeforeRecord : TrackingRecordState("Before Record")
    object DuringRecord : TrackingRecordState("During Record")
    object LimitReached : TrackingRecordState("When Limit Reached")
  }

  companion object {
    private const val COUNTDOWN_1 = "1"
    private const val COUNTDOWN_2 = "2"
    private const val COUNTDOWN_3 = "3"
  }

  /**
   * text is what the view displays, and value is the limit in seconds that is compared with the
   * elapsed recording time.
   */
  enum class RecordingLimit(
    val text: String,
    val value: Long
  ) {
    LIMIT_90("90", 90L),
    LIMIT_60("60", 60L),
    LIMIT_30("30", 30L),
    LIMIT_15("15", 15L)
  }
}

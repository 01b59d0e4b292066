/*
 * Runs the in-app camera as state over mode, flash, facing and recording, telling the view which
 * controls and camera settings to show. A photo goes from takePictureClicked through the view's
 * capture to pictureTaken, which saves the bytes through MediaStorage on the IO scheduler and
 * opens the preview. A video goes from videoButtonClicked through the view's recorder to
 * recordingStarted, which starts a per-second timer, and then to videoTaken, which saves the file.
 * The saved item is held until previewCompleted returns it to the caller, and the presenter only
 * moves on when the view reports back through these callbacks or the error methods.
 */
package com.selvivo.hero.presentation.chats.media

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.device.media.MediaStorage
import com.selvivo.hero.entities.media.MediaItem
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import timber.log.Timber
import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The in-app camera: photo and (when allowed) video modes, flash and facing, the recording timer,
 * and saving what was taken before it is previewed.
 */
class CameraPresenter @Inject constructor(
    @IO private val ioScheduler: Scheduler,
    @UI private val uiScheduler: Scheduler,
    private val mediaStorage: MediaStorage
) : BasePresenter<CameraPresenter.View>() {

    /**
     * The pager shows the modes in this order, so its positions are these ordinals.
     */
    enum class Mode { Picture, Video }

    /**
     * Toggling flips between the two states, and a change of mode resets to Off.
     */
    private enum class FlashState { Off, On }

    private var mode = Mode.Picture
    private var flash = FlashState.Off
    private var facingFront = false
    /**
     * Only ever set to true; when set, photos preview cropped to a square, while videos never do.
     */
    private var squareImage = false
    /**
     * Set by recordingStarted, once the view reports that recording began, and cleared by
     * stopTimer.
     */
    private var recording = false
    private var recordingTimer: Disposable? = null
    private var savedMedia: MediaItem? = null

    // region - Modes

    fun start(enableVideo: Boolean) {
        // Video is offered only when enabled; the list is in pager order, so positions match the
        // ordinals.
        view?.setModes(if (enableVideo) listOf(Mode.Picture, Mode.Video) else listOf(Mode.Picture))
        view?.showPictureControls()
        view?.flashOff()
    }

    fun useSquareImage() {
        squareImage = true
    }

    fun selectMode(mode: Mode) {
        // Reselecting the current mode leaves the flash as it is.
        if (this.mode == mode) return
        this.mode = mode
        // The flash goes off on each real mode change, since it means a flash per photo in one
        // mode and a steady torch in the other.
        flash = FlashState.Off
        view?.flashOff()
        when (mode) {
            Mode.Picture -> view?.showPictureControls()
            Mode.Video -> view?.showVideoControls()
        }
    }

    fun switchCameraClicked() {
        facingFront = !facingFront
        if (facingFront) view?.switchCameraToFront() else view?.switchCameraToBack()
    }

    /**
     * Flash fires with each photo; in video mode it is a steady torch.
     */
    fun toggleFlashClicked() {
        // For example, Off in video mode becomes On and shows the torch; pressing again goes back
        // to Off.
        flash = if (flash == FlashState.Off) FlashState.On else FlashState.Off
        when {
            flash == FlashState.Off -> view?.flashOff()
            mode == Mode.Video -> view?.flashTorch()
            else -> view?.flashOn()
        }
    }

    fun closeClicked() {
        view?.dismissWithResultCancel()
    }

    // endregion

    // region - Photo

    fun takePictureClicked() {
        // Progress stays until the save in pictureTaken ends or onCameraError hides it.
        view?.showProgress()
        view?.takePicture()
    }

    fun pictureTaken(data: ByteArray) {
        // A null result from saveImage becomes an error through !!, so a failed save reaches the
        // error branch and shows the photo error.
        addToDisposables(
            Single.fromCallable { mediaStorage.saveImage(data)!! }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doFinally { view?.hideProgress() }
                .subscribe({
                    savedMedia = it
                    view?.previewMedia(it.mediaUri, squareImage)
                }, {
                    Timber.e(it, "Photo not saved")
                    view?.showUnableToTakePhotoError()
                })
        )
    }

    fun onCameraError() {
        view?.hideProgress()
        view?.showUnableToTakePhotoError()
    }

    // endregion

    // region - Video

    /**
     * Starts recording, or stops the recording in progress.
     */
    fun videoButtonClicked() {
        if (recording) {
            // Stopping clears the flag and the timer first; the saving happens when the view
            // reports the file through videoTaken or a failure through onVideoError.
            stopTimer()
            view?.stopRecording()
            return
        }
        // Created before recording so the view records straight into it; null means no file could
        // be made, and recording does not start.
        val file = mediaStorage.createVideoFile()
        if (file == null) view?.showUnableToStartRecordingError() else view?.startRecording(file)
    }

    fun recordingStarted() {
        recording = true
        val startTime = Date()
        // The first tick comes after one second; each tick passes the fixed start and the current
        // time, from which the view shows the elapsed time.
        recordingTimer = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(uiScheduler)
            .subscribe { view?.updateRecordingTime(startTime, Date()) }
            .also { addToDisposables(it) }
    }

    fun videoTaken(videoFile: File) {
        // Also clears recording, however the recording ended.
        stopTimer()
        addToDisposables(
            Single.fromCallable { mediaStorage.saveVideoFile(videoFile) }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    savedMedia = it
                    // Videos are never cropped, whatever squareImage holds.
                    view?.previewMedia(it.mediaUri, false)
                }, {
                    Timber.e(it, "Video not saved")
                    view?.showUnableToSaveVideoError()
                })
        )
    }

    fun onVideoError() {
        stopTimer()
        view?.showUnableToSaveVideoError()
    }

    /**
     * The preview accepted the photo or video, which goes back to the caller.
     */
    fun previewCompleted() {
        // Null when nothing was saved; then nothing happens.
        savedMedia?.let { view?.dismissAndSaveMedia(it) }
    }

    fun cancelRecording() {
        // Nothing to cancel when no recording has started.
        if (!recording) return
        stopTimer()
        view?.cancelRecording()
    }

    private fun stopTimer() {
        recording = false
        // The reference is kept after disposing; disposing an RxJava Disposable again has no
        // further effect.
        recordingTimer?.dispose()
    }

    // endregion

    interface View : BaseView {
        fun setModes(modes: List<Mode>)
        fun switchCameraToFront()
        fun switchCameraToBack()
        fun flashOn()
        fun flashOff()
        fun flashTorch()
        fun takePicture()
        fun previewMedia(uri: String, cropImageToSquare: Boolean)
        fun showProgress()
        fun hideProgress()
        fun dismissAndSaveMedia(mediaItem: MediaItem)
        fun dismissWithResultCancel()
        fun dismiss()
        fun showVideoControls()
        fun showPictureControls()
        fun startRecording(videoFile: File)
        fun stopRecording()
        fun cancelRecording()
        fun updateRecordingTime(startTime: Date, endTime: Date)
        fun showUnableToSaveVideoError()
        fun showUnableToStartRecordingError()
        fun showUnableToTakePhotoError()
    }
}

/*
 * Drives the screen where a recorded or picked video is edited before it becomes a shoppable
 * story. The edits are flip, trim, brightness and assigning the story to an associate. Each edit
 * is stored in presenter fields, and those fields are read back when the video is downloaded or
 * submitted to the pending story cache. setMediaItem must run before initialise, because
 * initialise builds the trimming frames from that item. Background work runs as RxJava chains that
 * subscribe on the IO scheduler, observe on the UI scheduler, and register their disposables with
 * the base presenter.
 */
package com.selvivo.hero.presentation.shoppablestories.creation

import android.graphics.Bitmap
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.cache.product.ProductSelection
import com.selvivo.hero.domain.feature.cache.shoppablestories.PendingShoppableStoryCache
import com.selvivo.hero.domain.feature.currency.PriceFormatter
import com.selvivo.hero.domain.interactor.shoppablestories.EditSaveVideoShoppableStoryUseCase
import com.selvivo.hero.domain.interactor.shoppablestories.GetAssignableAssociates
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.domain.repositories.UserRepository
import com.selvivo.hero.domain.repositories.UxEventsRepository
import com.selvivo.hero.domain.safeLet
import com.selvivo.hero.entities.media.MediaItem
import com.selvivo.hero.entities.merchant.product.Product
import com.selvivo.hero.entities.shoppablestories.AssignableAssociate
import com.selvivo.hero.entities.shoppablestories.Associate
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import com.selvivo.hero.presentation.wrapper.VideoFramesWrapper
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * The two schedulers are injected separately, so every repository or use-case call can run off the
 * UI thread while every view update returns to it.
 */
class ShoppableStoriesMediaEditionPresenter @Inject constructor(
    @param:IO val ioScheduler: Scheduler,
    @param:UI val uiScheduler: Scheduler,
    private val trackingRepository: TrackingRepository,
    private val userRepository: UserRepository,
    private val uxEventsRepository: UxEventsRepository,
    private val priceFormatter: PriceFormatter,
    private val productSelection: ProductSelection,
    private val editSaveVideoShoppableStoryUseCase: EditSaveVideoShoppableStoryUseCase,
    private val getAssignableAssociates: GetAssignableAssociates,
    private val pendingShoppableStoryCache: PendingShoppableStoryCache,
    private val videoFramesWrapper: VideoFramesWrapper
) : BasePresenter<ShoppableStoriesMediaEditionPresenter.View>() {

    /**
     * This stays null until setMediaItem is called; every use is guarded, so play, trim, download
     * and submit do nothing without it.
     */
    private var mediaItem: MediaItem? = null
    /**
     * This is true only between a pause that forced availability to true and the next resume,
     * which reverts it.
     */
    private var lifecycleChangedAvailability: Boolean = false
    private var associateWasAvailable: Boolean = false
    /**
     * This starts as the frontCamera flag and is toggled by the flip button; both download and
     * submit receive its value.
     */
    private var flipHorizontally: Boolean = false
    /**
     * When the trimming and brightness panels are both flagged, saveChangesClicked and
     * closeClicked act on trimming first.
     */
    private var showingTrimmingSlider: Boolean = false
    private var showingBrightnessControl: Boolean = false
    /**
     * Null means the brightness was never adjusted. The buttons then step from 0, and download and
     * submit receive null.
     */
    private var currentBrightness: Float? = null
    /**
     * Trim bounds are in milliseconds; null means the clip is untrimmed. Closing the trimming
     * panel resets both bounds to null.
     */
    private var startTimeMilliseconds: Long? = null
    private var endTimeMilliseconds: Long? = null
    /**
     * This is empty until loadUserAvatar succeeds, and the assign sheet shows it when no associate
     * has been chosen.
     */
    private var userFirstName = ""
    var avatarUrl: String? = null
    private var assignToAssociate: Associate? = null

    /**
     * This holds the polling loop that moves the trim seekbar and loops playback inside the trim
     * bounds.
     */
    private var trimmedVideoDisposable: Disposable? = null
    private var fetchAssignableStoryDisposable: Disposable? = null
    /**
     * This holds the pending search debounce timer; each new keystroke cancels the previous one.
     */
    private var searchInputTimeDisposable: Disposable? = null
    private var fromGallery: Boolean = false
    /**
     * This is a wall-clock time in milliseconds. It starts at 0, so the first minimum-trim toast
     * always shows.
     */
    private var lastTrimmingToastDisplayed: Long = 0L
    /**
     * Playback state as tracked by this presenter: pauseMedia sets it, and playMedia and resume
     * clear it.
     */
    private var paused: Boolean = false

    fun setMediaItem(mediaItem: MediaItem) {
        this.mediaItem = mediaItem
    }

    /**
     * The fields are set before the helpers run, so the tooltip, product and avatar steps see the
     * right flags. flipHorizontally starts true for the front camera, so the first flip click
     * reverts the mirrored player.
     */
    fun initialise(associateWasAvailable: Boolean, fromGallery: Boolean, frontCamera: Boolean) {
        this.associateWasAvailable = associateWasAvailable
        this.fromGallery = fromGallery
        this.flipHorizontally = frontCamera
        if (frontCamera) view?.flipVideoPlayer()
        checkAssignStoryTooltip()
        displayProducts()
        loadUserAvatar()
        buildTrimming()
    }

    /**
     * While the screen is paused, availability is set to true, but only if the associate was
     * available on entry. The flag remembers this so that resume can undo it.
     */
    override fun onLifecyclePause() {
        super.onLifecyclePause()
        view?.stopPlaying()
        if (associateWasAvailable) {
            lifecycleChangedAvailability = true
            changeAvailability(true)
        }
    }

    /**
     * Resume restarts playback from the beginning, because playMedia stops the player before
     * starting it again.
     */
    override fun onLifecycleResume() {
        super.onLifecycleResume()
        playMedia()
        if (lifecycleChangedAvailability) changeAvailability(false)
        lifecycleChangedAvailability = false
    }

    /**
     * The tooltip is shown only if the repository says so, and only after the counter increment
     * succeeds. If either call fails, the error is logged and no tooltip appears.
     */
    private fun checkAssignStoryTooltip() {
        Single.fromCallable { uxEventsRepository.displayShoppableStoriesAssignStoryTooltip() }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                if (it) incrementAssignStoryTooltipEvent { view?.showAssignStoryTooltip(avatarUrl) }
            }, { Timber.e(it) })
            .also { addToDisposables(it) }
    }

    private fun incrementAssignStoryTooltipEvent(callback: () -> Unit) {
        Single.fromCallable { uxEventsRepository.incrementShoppableStoriesAssignStoryTooltip() }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ callback() }, { Timber.e(it) })
            .also { addToDisposables(it) }
    }

    /**
     * No frames are built when the duration is null, so the trimming view is then never
     * configured.
     */
    private fun buildTrimming() {
        mediaItem?.let { mediaItem ->
            val duration = mediaItem.duration
            if (duration != null) {
                // The duration is in milliseconds; the frames are taken at microsecond positions,
                // so a 16-second clip gives 2000000 between each of the 8 frames.
                val intervalPosition = (duration / NUMBER_OF_FRAMES) * 1000
                val frames = videoFramesWrapper.getFrames(NUMBER_OF_FRAMES, mediaItem.mediaUri, intervalPosition)
                // Integer division truncates the length, so a 15900 ms clip reports 15 seconds.
                view?.setTrimming(frames, (duration / 1000).toInt())
            }
        }
    }

    fun flipButtonClicked() {
        trackStoryEditEvent("Flip")
        flipHorizontally = !flipHorizontally
        if (flipHorizontally) {
            view?.flipVideoPlayer()
        } else {
            view?.revertFlippedVideoPlayer()
        }
    }

    /**
     * The sheet greets the chosen associate's first name if one is assigned, otherwise the user's
     * own. The list is then fetched without a filter.
     */
    fun avatarAssignStoryClicked() {
        view?.let {
            val firstName = assignToAssociate?.firstName ?: userFirstName
            it.showAssignStoryBottomSheet(firstName)
        }
        loadAssignableAssociates()
    }

    /**
     * The previous request is disposed first, so only the latest query's result reaches the view.
     * A null searchedText fetches the unfiltered list; a failure shows the retry state.
     */
    private fun loadAssignableAssociates(searchedText: String? = null) {
        fetchAssignableStoryDisposable?.dispose()
        fetchAssignableStoryDisposable = getAssignableAssociates.execute(GetAssignableAssociates.Params(searchedText))
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                view?.setAssignStoryData(it)
            }, {
                view?.showAssignStoryTryAgain()
                Timber.e(it, "Unable to get assignable associates")
            })
            .also { addToDisposables(it) }
    }

    /**
     * This debounces typing: each call cancels the earlier timer, so a load happens only after
     * 1500 ms with no further input.
     */
    private fun startSearchInputTimer(searched: String) {
        searchInputTimeDisposable?.dispose()
        Completable.timer(ASSIGN_STORY_INPUT_DELAY, TimeUnit.MILLISECONDS)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                Timber.i("Loading more associates after search")
                loadAssignableAssociates(searched)
            }, { Timber.e(it) })
            .apply { searchInputTimeDisposable = this }
            ?.also { disposeOnDestroy(it) }
    }

    /**
     * Saving hides whichever panel is open but keeps its values; with neither panel open, nothing
     * happens.
     */
    fun saveChangesClicked() {
        when {
            showingTrimmingSlider -> hideTrimmingAndDisplayProducts()
            showingBrightnessControl -> brightnessClicked()
        }
    }

    /**
     * The current edit fields are passed as they are, with null meaning no trim or brightness
     * change. Progress is shown on subscribe and hidden on success or error, and errors are only
     * logged.
     */
    fun downloadButtonClicked() {
        mediaItem?.mediaUri?.let { uri ->
            EditSaveVideoShoppableStoryUseCase.Params(
                mediaUri = uri,
                flipVideo = flipHorizontally,
                startTime = startTimeMilliseconds,
                endTime = endTimeMilliseconds,
                brightness = currentBrightness
            ).let { params ->
                editSaveVideoShoppableStoryUseCase.execute(params)
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .doOnSubscribe { view?.showDownloadProgress() }
                    .doOnTerminate { view?.hideDownloadProgress() }
                    .subscribe({ view?.showStorySavedToast() }, { Timber.e(it) })
                    .also { addToDisposables(it) }
            }
        }
    }

    fun trimmingClicked() {
        if (showingTrimmingSlider) {
            hideTrimmingAndDisplayProducts()
        } else {
            trackStoryEditEvent("Trim")
            showTrimmingAndHideProducts()
            // showTrimmingAndHideProducts has already set showingTrimmingSlider, so the loop
            // starts even while both trim bounds are still null.
            initTrimmedVideoDisposable()
        }
    }

    /**
     * The flag flips after the branch, so the branch acts on the old state. A second call hides
     * the panel and keeps the chosen brightness.
     */
    fun brightnessClicked() {
        if (showingBrightnessControl) {
            displayProducts()
            view?.hideBrightnessControl()
        } else {
            trackStoryEditEvent("Brighten")
            view?.hideProducts()
            view?.showBrightnessControl()
        }
        showingBrightnessControl = !showingBrightnessControl
    }

    /**
     * Clamped at -0.5: from null the result is -0.1, and from -0.45 it becomes -0.55, then -0.5.
     */
    fun decreaseBrightnessClicked() {
        var brightness: Float = (currentBrightness ?: 0F) - DEFAULT_BRIGHTNESS_INCREMENT
        if (brightness < MINIMUM_BRIGHTNESS) brightness = MINIMUM_BRIGHTNESS
        currentBrightness = brightness
        updateBrightness()
    }

    /**
     * Clamped at 0.5: from 0.45 the result is 0.55, which is stored as 0.5.
     */
    fun increaseBrightnessClicked() {
        var brightness: Float = (currentBrightness ?: 0F) + DEFAULT_BRIGHTNESS_INCREMENT
        if (brightness > MAXIMUM_BRIGHTNESS) brightness = MAXIMUM_BRIGHTNESS
        currentBrightness = brightness
        updateBrightness()
    }

    /**
     * Slider values are stored exactly as given, without the button clamp.
     */
    fun brightnessSliderChanged(value: Float, fromUser: Boolean) {
        if (!fromUser) return
        currentBrightness = value
        updateBrightness()
    }

    /**
     * Dragging pauses playback, which also stops the loop. Only a change of the start handle seeks
     * the player; moving just the end handle only records it.
     */
    fun trimSliderChanging(minValue: Long, maxValue: Long) {
        if (!paused) pauseMedia()
        if (minValue != startTimeMilliseconds) view?.startFrom(minValue)
        startTimeMilliseconds = minValue
        endTimeMilliseconds = maxValue
    }

    fun positionSliderChanging(position: Long) {
        if (!paused) pauseMedia()
        view?.startFrom(position)
    }

    /**
     * positionSliderChanging paused playback, so toggling here resumes it.
     */
    fun positionSliderSettled() {
        playPauseClicked()
    }

    /**
     * close passes 0F explicitly, which resets the view while currentBrightness stays null. With
     * the default argument, a null value leaves the view untouched.
     */
    private fun updateBrightness(brightness: Float? = currentBrightness) {
        brightness?.let { brightnessValue ->
            view?.updateVideoBrightness(brightnessValue)
            view?.setBrightnessSlider(brightnessValue)
        }
    }

    /**
     * Playback is stopped first so the player restarts from the beginning. paused is cleared only
     * when there is media to play.
     */
    private fun playMedia() {
        view?.stopPlaying()
        mediaItem?.let { media ->
            view?.playMedia(media.mediaUri)
            paused = false
        }
    }

    /**
     * Closing the trimming panel discards both bounds. Closing the brightness panel clears the
     * value, resets the view to 0 and closes the panel. With no panel open, the keep-or-discard
     * dialog appears.
     */
    fun closeClicked() {
        when {
            showingTrimmingSlider -> {
                startTimeMilliseconds = null
                endTimeMilliseconds = null
                hideTrimmingAndDisplayProducts()
            }
            showingBrightnessControl -> {
                currentBrightness = null
                updateBrightness(0F)
                brightnessClicked()
            }
            else -> view?.showKeepOrDiscardDialog()
        }
    }

    fun exitEditionClicked() {
        view?.dismiss()
    }

    /**
     * The trim loop is cancelled so it cannot seek the player while it is paused.
     */
    private fun pauseMedia() {
        cancelTrimmedVideoDisposable()
        view?.pauseMedia()
        paused = true
    }

    fun playPauseClicked() {
        if (paused) {
            view?.resumeMedia()
            paused = false
        } else {
            pauseMedia()
        }
    }

    fun retryClicked() {
        view?.showAssignStoryLoading()
        loadAssignableAssociates()
    }

    /**
     * A null avatar URL falls back to the default image. The toast confirms the full name.
     */
    fun assignClicked(associate: Associate) {
        assignToAssociate = associate
        associate.avatarUrl.also { avatar ->
            if (avatar != null && view != null) {
                view?.setAvatar(avatar)
            } else {
                view?.setAvatarDefault()
            }
        }
        view?.showAssignedToToast(associate.fullName)
    }

    fun associateSearched(name: String) {
        startSearchInputTimer(name)
    }

    /**
     * The tracking events fire even when there is no media. The selected products are read into
     * the cache entry before the selection is cleared, and the cache's returned id is handed to
     * the view.
     */
    fun submitMediaClicked() {
        val submitType = trackingRepository.getSSSubmitType(fromGallery)
        trackingRepository.trackSubmitStoryItem(submitType)
        mediaItem?.let { mediaItem ->
            pendingShoppableStoryCache.addPendingShoppableStory(
                mediaItem,
                productSelection.selectedProducts(),
                fromGallery,
                flipHorizontally,
                startTimeMilliseconds,
                endTimeMilliseconds,
                currentBrightness,
                assignToAssociate?.id
            )
                .also { view?.submitMedia(it) }
            productSelection.clearSelection()
        }
    }

    /**
     * Only one or two selected products are displayed; zero products, or more than two, leave the
     * product views unchanged.
     */
    fun displayProducts() {
        productSelection.selectedProducts().let { products ->
            when (products.size) {
                1 -> {
                    setFirstProduct(products[0])
                    view?.displayFirstProduct()
                }
                2 -> {
                    setFirstProduct(products[0])
                    setSecondProduct(products[1])
                    view?.displayFirstProduct()
                    view?.displaySecondProduct()
                }
            }
        }
    }

    private fun setFirstProduct(product: Product) {
        view?.setFirstProduct(
            priceFormatter.getPriceWithCurrency(product.price, product.currency),
            product.thumbnail
        )
    }

    private fun setSecondProduct(product: Product) {
        view?.setSecondProduct(
            priceFormatter.getPriceWithCurrency(product.price, product.currency),
            product.thumbnail
        )
    }

    /**
     * avatarUrl stays null when the user has no image, and the tooltip then receives null.
     */
    private fun loadUserAvatar() {
        Single.fromCallable { userRepository.fetchUser() }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                userFirstName = it.firstName
                val image = it.image
                if (image != null) {
                    avatarUrl = image
                    view?.setAvatar(image)
                } else {
                    view?.setAvatarDefault()
                }
            }, { Timber.e(it) })
            .also { addToDisposables(it) }
    }

    /**
     * This is fire-and-forget: the result is only logged, and a failure does not change any
     * presenter state.
     */
    private fun changeAvailability(available: Boolean) {
        Completable.fromCallable { userRepository.updateAvailability(available); }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                Timber.v("Availability changed to $available")
            }, { Timber.e(it, "Unable to change availability to $available") })
            .also { addToDisposables(it) }
    }

    /**
     * Sets both bounds at once and seeks to the new start, disposing the running trim loop first.
     */
    fun setStartAndEndMilliseconds(startTime: Long, endTime: Long) {
        trimmedVideoDisposable?.dispose()
        startTimeMilliseconds = startTime
        endTimeMilliseconds = endTime
        view?.startFrom(startTime)
    }

    /**
     * This returns early only when the trimming panel is hidden and a bound is missing. Otherwise
     * it polls right away and then every period ms: 100 ms gives ten polls a second, and 500 gives
     * two. Dropped backpressure skips ticks the UI thread cannot keep up with.
     */
    fun initTrimmedVideoDisposable(period: Long = 100) {
        if (!showingTrimmingSlider && (startTimeMilliseconds == null || endTimeMilliseconds == null)) return
        trimmedVideoDisposable?.dispose()
        trimmedVideoDisposable = Flowable.interval(0, period, TimeUnit.MILLISECONDS)
            .onBackpressureDrop()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                val currentPosition = view?.getVideoCurrentPosition()
                currentPosition?.let { view?.updateTrimmingPositionSeekbar(it.toFloat()) }
                // Jump back to the trim start once playback passes the trim end
                safeLet(startTimeMilliseconds, endTimeMilliseconds) { start, end ->
                    if (currentPosition != null && currentPosition >= end) view?.startFrom(start)
                }
            }, { Timber.e(it) })
            .apply { trimmedVideoDisposable = this }
            ?.also { addToDisposables(it) }
    }

    private fun cancelTrimmedVideoDisposable() {
        trimmedVideoDisposable?.dispose()
        trimmedVideoDisposable = null
    }

    /**
     * This is only reached when the panel is hidden, so the toggle always sets the flag to true.
     */
    private fun showTrimmingAndHideProducts() {
        showingTrimmingSlider = !showingTrimmingSlider
        view?.hideProducts()
        view?.showTrimming()
    }

    /**
     * The flag is flipped after initTrimmedVideoDisposable, so that method's guard still sees the
     * panel as shown. The slower 500 ms loop therefore starts even if only one bound is set.
     */
    private fun hideTrimmingAndDisplayProducts() {
        cancelTrimmedVideoDisposable()
        if (startTimeMilliseconds != null || endTimeMilliseconds != null) {
            initTrimmedVideoDisposable(500L)
        }
        showingTrimmingSlider = !showingTrimmingSlider
        displayProducts()
        view?.hideTrimming()
    }

    /**
     * When playback ends, it restarts at the trim start, or at 0 if the clip is untrimmed.
     */
    fun videoEnded() {
        view?.startFrom(startTimeMilliseconds ?: 0)
    }

    fun assignStoryTooltipDismissed() {
        view?.hideTooltipScrim()
    }

    /**
     * The toast is throttled to one per 4000 ms: after a toast at t, an attempt at t+3000 is
     * skipped and one at t+4500 is shown.
     */
    fun triedTrimmingLessThanMinimum() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastTrimmingToastDisplayed > TRIMMING_TOAST_DELAY) {
            view?.showMinimumTrimmingAllowedToast()
            lastTrimmingToastDisplayed = currentTime
        }
    }

    private fun trackStoryEditEvent(editName: String) {
        trackingRepository.trackSSStoryEdit(editName)
    }

    /**
     * This is the screen contract the presenter drives; every call goes through the nullable view,
     * so calls made after detach are skipped.
     */
    interface View : BaseView {
        fun setFirstProduct(price: String, imageUrl: String?)
        fun setSecondProduct(price: String, imageUrl: String?)
        fun displayFirstProduct()
        fun displaySecondProduct()
        fun hideProducts()
        fun showBrightnessControl()
        fun hideBrightnessControl()
        fun updateVideoBrightness(brightnessValue: Float)
        fun playMedia(mediaUri: String?)
        fun dismiss()
        fun setBrightnessSlider(brightnessValue: Float)
        fun setAssignStoryData(assignableAssociate: AssignableAssociate)
        fun showAssignStoryTryAgain()
        fun showAssignStoryLoading()
        fun showAssignStoryBottomSheet(userFirstName: String)
        fun showKeepOrDiscardDialog()
        fun stopPlaying()
        fun setAvatar(avatarUrl: String)
        fun setAvatarDefault()
        fun showAssignedToToast(associateFullName: String)
        /**
         * This receives the id that the pending story cache returned for the new entry.
         */
        fun submitMedia(pendingShoppableStoryId: Long)
        fun flipVideoPlayer()
        fun revertFlippedVideoPlayer()
        fun showDownloadProgress()
        fun hideDownloadProgress()
        fun showStorySavedToast()
        /**
         * The frames are evenly spaced thumbnails; the duration is the truncated whole-second
         * length.
         */
        fun setTrimming(frames: List<Bitmap>, durationInSeconds: Int)
        fun showTrimming()
        fun hideTrimming()
        fun resumeMedia()
        fun pauseMedia()
        fun showMinimumTrimmingAllowedToast()
        fun updateTrimmingPositionSeekbar(position: Float)
        /**
         * A null position skips both the seekbar update and the loop-back check in the trim loop.
         */
        fun getVideoCurrentPosition(): Long?
        fun showAssignStoryTooltip(avatarUrl: String?)
        fun hideTooltipScrim()
        /**
         * The time is in milliseconds and uses the same scale as the trim bounds.
         */
        fun startFrom(time: Long)
    }

    /**
     * The brightness range is symmetric around 0, which is the value close resets to. Five button
     * steps of 0.1 reach either limit.
     */
    companion object {
        private const val DEFAULT_BRIGHTNESS_INCREMENT = 0.1F
        private const val MINIMUM_BRIGHTNESS = -0.5F
        private const val MAXIMUM_BRIGHTNESS = 0.5F
        /**
         * This is compared against a difference of System.currentTimeMillis values, so it is in
         * milliseconds.
         */
        private const val TRIMMING_TOAST_DELAY = 4000
        private const val ASSIGN_STORY_INPUT_DELAY = 1500L
        private const val NUMBER_OF_FRAMES = 8
    }
}

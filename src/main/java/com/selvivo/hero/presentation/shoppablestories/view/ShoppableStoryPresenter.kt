/*
 * Drives one shoppable story screen. It keeps the preview story passed to init, loads the full
 * story in the background, and tells the View which item to show, when to play, pause or resume
 * media and the progress bar, and what product, moderation and metrics info to draw. An item plays
 * only when shouldPlay is set and bufferingStarted and then videoReady have marked that index's
 * media ready. Navigation moves currentItemIndex and then calls playStory, which fires the
 * one-shot postponed enter transition, tracks playback and marks the item seen. Rx work runs on
 * the injected IO or computation scheduler, delivers on the UI scheduler, and each subscription is
 * added to the base disposables.
 */
package com.selvivo.hero.presentation.shoppablestories.view

import android.graphics.Bitmap
import com.selvivo.hero.domain.di.qualifier.Computation
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.currency.PriceFormatter
import com.selvivo.hero.domain.feature.time.TimeFormatter
import com.selvivo.hero.domain.feature.tracking.CatalogState
import com.selvivo.hero.domain.interactor.settings.GetSettings
import com.selvivo.hero.domain.interactor.shoppablestories.HideShoppableStoryUseCase
import com.selvivo.hero.domain.repositories.ShoppableStoriesOverviewRepository
import com.selvivo.hero.domain.repositories.ShoppableStoryByIdRepository
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.domain.safeLet
import com.selvivo.hero.entities.merchant.product.Product
import com.selvivo.hero.entities.settings.Settings
import com.selvivo.hero.entities.shoppablestories.ShoppableStoriesMediaModel
import com.selvivo.hero.entities.shoppablestories.ShoppableStory
import com.selvivo.hero.entities.shoppablestories.ShoppableStoryCreator
import com.selvivo.hero.entities.shoppablestories.ShoppableStoryItem
import com.selvivo.hero.entities.shoppablestories.ShoppableStoryKind
import com.selvivo.hero.entities.shoppablestories.ShoppableStoryModerationReason
import com.selvivo.hero.entities.shoppablestories.ShoppableStoryModerationStatus
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import com.selvivo.hero.presentation.wrapper.BlurHashWrapper
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class ShoppableStoryPresenter @Inject constructor(
        @IO val ioScheduler: Scheduler,
        @UI val uiScheduler: Scheduler,
        @Computation val computationScheduler: Scheduler,
        private val blurHashWrapper: BlurHashWrapper,
        private val shoppableStoryByIdRepository: ShoppableStoryByIdRepository,
        private val shoppableStoriesOverviewRepository: ShoppableStoriesOverviewRepository,
        private val trackingRepository: TrackingRepository,
        private val hideShoppableStoryUseCase: HideShoppableStoryUseCase,
        private val priceFormatter: PriceFormatter,
        private val timeFormatter: TimeFormatter,
        private val getSettings: GetSettings
) : BasePresenter<ShoppableStoryPresenter.View>() {

    companion object {
        private const val MAX_PRODUCTS = 2
        /**
         * Passed as the start delay to hideCloseButtonAndProgressBar when a tap-to-pause begins.
         */
        private const val ACTION_UP_TIME = 500L
    }

    /**
     * True until startPostponedTransition first runs; after that the enter transition is never
     * started again.
     */
    private var transitionPending = true
    /**
     * Set by init and replaced after a removal; every reader (size, initial index, kind, myStory)
     * fails if init has not run first.
     */
    private lateinit var shoppableStoryPreview: ShoppableStory
    /**
     * Full story from the repository; null until getShoppableStory delivers, so product,
     * moderation and metrics data are absent before then.
     */
    internal var story: ShoppableStory? = null
    /**
     * Index into both the preview and full item lists; stays -1 until init, and init can also
     * leave it at -1 when initialStoryItemId matches no item.
     */
    internal var currentItemIndex = -1
    /**
     * Master play switch: set by init, restartMedia and playFromFirstUnseenItem, and cleared when
     * navigation runs past either end of the story.
     */
    private var shouldPlay: Boolean = false
    private var isPaused = false
    /**
     * Set when product details open, so onLifecycleResume resumes the paused item instead of
     * restarting it.
     */
    private var isProductViewOpened = false
    /**
     * While true, onLifecycleResume does nothing; cleared by the bottom sheet and remove dialog
     * callbacks.
     */
    internal var isBottomSheetOpened = false
    /**
     * Start time of the current playback in milliseconds, used to work out the watched duration on
     * navigation.
     */
    private var timeStartedWatching: Long? = null
    private var postponedTransitionTimeDisposable: Disposable? = null

    /**
     * Buffering state per item index; an entry exists only after bufferingStarted for that index,
     * and playback checks its isVideoReady.
     */
    private val mediaModel = HashMap<Int, ShoppableStoriesMediaModel?>()

    private val currentStoryItem
        get() = story?.items?.getOrNull(currentItemIndex)

    private val currentPreviewItem
        get() = shoppableStoryPreview.items.getOrNull(currentItemIndex)

    private val products
        get() = currentStoryItem?.products

    private val moderationStatus
        get() = currentStoryItem?.moderationStatus

    private val currentMediaModel
        get() = mediaModel[currentItemIndex]

    internal val shoppableStoriesSize
        get() = shoppableStoryPreview.items.size

    private val isMyStory
        get() = shoppableStoryPreview.myStory

    override fun onLifecyclePause() {
        pauseStory(true)
        super.onLifecyclePause()
    }

    override fun onLifecycleDestroy() {
        view?.stopMedia(currentItemIndex)
        view?.stopProgressBar()
        super.onLifecycleDestroy()
    }

    override fun onLifecycleResume() {
        // A bottom sheet keeps the story paused across resume; the sheet's own dismiss callback
        // resumes it instead.
        if (isPaused && shouldPlay && !isBottomSheetOpened) {
            if (isProductViewOpened) {
                isProductViewOpened = false
                resumeStory()
            } else {
                // Coming back from anything but product details restarts the current item from the
                // beginning of its progress.
                view?.resetProgressBar()
                playStory()
            }
        }
        super.onLifecycleResume()
    }

    /**
     * Sets up the story, its progress bar and media pager, and starts loading the full story
     */
    fun init(play: Boolean, shoppableStory: ShoppableStory, initialStoryItemId: String? = null) {
        shouldPlay = play
        shoppableStoryPreview = shoppableStory
        // indexOfFirst returns -1 rather than null when no item matches, so the elvis fallback to
        // initialIndex only applies when no id is given.
        currentItemIndex = initialStoryItemId?.let {
            shoppableStory.items.indexOfFirst { it.id == initialStoryItemId }
        } ?: shoppableStory.initialIndex
        view?.initProgressBar(currentItemIndex, shoppableStoriesSize)
        view?.initMediaPager(currentItemIndex, shoppableStoriesSize)
        setBlurHashes()
        getShoppableStory()

        if (shouldPlay) {
            postponedTransitionTimeDisposable?.dispose()
            // Fallback timer: the first tick comes at once and then one per second, so tick 3
            // starts the postponed transition about three seconds in if playback has not started
            // it already.
            postponedTransitionTimeDisposable = Flowable.interval(0,1, TimeUnit.SECONDS).onBackpressureDrop()
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .subscribe({
                        if (it >= 3) {
                            startPostponedTransition()
                        }
                    }, { Timber.e(it) })
            postponedTransitionTimeDisposable?.let { addToDisposables(it) }
        }
    }

    fun videoReady(itemIndex: Int) {
        // If bufferingStarted was never called for this index the entry stays null, isVideoReady
        // never becomes true and playStory will not start this item.
        mediaModel[itemIndex] = mediaModel[itemIndex]?.apply {
            isVideoReady = true
            finalBufferingTime = System.currentTimeMillis()
        }

        view?.displayMedia(itemIndex)

        // Only the visible item starts playing; items ready in the background are just displayed.
        if (!isPaused && itemIndex == currentItemIndex) {
            playStory()
        }
    }

    fun videoEnded(itemIndex: Int) {
        // Auto-advance uses the same path as a right tap but tracks the watch type as "Auto".
        if (shouldPlay && currentItemIndex == itemIndex) {
            rightFrameClicked("Auto")
        }
    }

    fun bufferingStarted(itemIndex: Int) {
        // Records the buffering start time and marks the media not ready, which blocks play, pause
        // and resume for this index until videoReady.
        mediaModel[itemIndex] = ShoppableStoriesMediaModel(false, System.currentTimeMillis(), null)
    }

    fun restartMedia() {
        shouldPlay = true
        view?.resetProgressBar()
        playStory()
    }

    /**
     * Plays from the story's initial item unless an item is already selected
     */
    fun playFromFirstUnseenItem() {
        shouldPlay = true
        isPaused = false
        // Keeps an index already chosen by init or navigation and falls back to the story's
        // initial index only while unset.
        if (currentItemIndex < 0) {
            currentItemIndex = shoppableStoryPreview.initialIndex
        }
        view?.showItem(currentItemIndex)
        view?.initProgressBar(currentItemIndex, shoppableStoriesSize)
        setProgressBarDuration()
        playStory()
    }

    fun rightFrameClicked(watchType: String = "Skip") {
        // Media reset and tracking data use the old index and the old timeStartedWatching, so they
        // must run before the index changes.
        view?.resetMedia(currentItemIndex)
        setTrackingDataForStoryNavigation(watchType)
        // Example with 3 items: from index 1 the index moves to 2 and plays; from index 2 play is
        // turned off and the next story is shown.
        if (currentItemIndex < shoppableStoriesSize - 1) {
            ++currentItemIndex
            isPaused = false
            trackNavigateStory()
            view?.showNextItem()
            view?.showNextProgressBar()
            playStory()
        } else {
            shouldPlay = false
            view?.showNextStory()
        }
    }

    fun leftFrameClicked() {
        view?.resetMedia(currentItemIndex)
        setTrackingDataForStoryNavigation("Back")
        // At the first item there is nothing earlier in this story, so control moves to the
        // previous story.
        if (currentItemIndex == 0) {
            shouldPlay = false
            view?.showPreviousStory()
        } else {
            --currentItemIndex
            isPaused = false
            view?.showPreviousProgressBar()
            view?.showPreviousItem()
            trackNavigateStory()
            playStory()
        }
    }

    fun closeClicked(autoClose: Boolean) {
        trackingRepository.trackCloseSS(
                trackingRepository.getSSCreatorType(isMyStory),
                autoClose
        )

        setTrackingDataForStoryNavigation("Close")
        trackNavigateStory()
        // Pauses before dismissing so media and progress bar stop while the screen closes.
        pauseStory()
        view?.dismiss()
    }

    fun taggedProduct1Clicked() {
        productClicked(0)
    }

    fun taggedProduct2Clicked() {
        productClicked(1)
    }

    private fun productClicked(productIndex: Int) {
        products?.getOrNull(productIndex)?.run {
            // An available product opens details and sets isProductViewOpened so the later resume
            // continues the item; an unavailable one pauses and shows a bottom sheet instead.
            if (available) {
                trackingRepository.setCatalogState(CatalogState.ShoppableStories)
                isProductViewOpened = true
                view?.openProductDetails(this)
            } else {
                pauseStory()
                isBottomSheetOpened = true
                view?.showProductUnavailableBottomSheet()
            }
        }
    }

    fun reviewClicked() {
        // Does nothing while moderationStatus is null, that is before the full story loads or when
        // the item has none.
        moderationStatus?.run {
            pauseStory()
            // Each known status opens its bottom sheet and yields the label tracked below; an
            // unmatched status yields null and skips the flag and tracking.
            val reviewStatus = when (this) {
                ShoppableStoryModerationStatus.Pending -> {
                    view?.showInReviewBottomSheet()
                    "In-Review"
                }
                ShoppableStoryModerationStatus.Approved -> {
                    view?.showPublishedBottomSheet(this@ShoppableStoryPresenter.currentStoryItem?.moderator?.name)
                    "Published"
                }
                ShoppableStoryModerationStatus.Unapproved -> {
                    // The moderation date is shown as relative time, or an empty string when
                    // missing.
                    view?.showRejectedBottomSheet(
                            this@ShoppableStoryPresenter.currentStoryItem?.moderator?.name,
                            this@ShoppableStoryPresenter.currentStoryItem?.moderationDate?.let { timeFormatter.asTimeSinceWithHoursAndSecsAndJustNow(it) }
                                    ?: "",
                            this@ShoppableStoryPresenter.currentStoryItem?.moderationFeedback?.reasons,
                            this@ShoppableStoryPresenter.currentStoryItem?.moderationFeedback?.message
                    )
                    "Reviewed"
                }
                ShoppableStoryModerationStatus.Inactive -> {
                    view?.showInactiveBottomSheet()
                    "Inactive"
                }
                else -> {
                    Timber.i("Unknown approval status for this shoppable story")
                    null
                }
            }
            reviewStatus?.let {
                isBottomSheetOpened = true
                trackingRepository.trackReviewSSStatus(
                        storyId = story?.id,
                        storyItemId = currentStoryItem?.id,
                        storyReviewStatus = it
                )
            }
        }
    }

    fun bottomSheetDismissed() {
        isBottomSheetOpened = false
        resumeStory()
    }

    fun removeStoryBottomSheetClicked() {
        view?.showRemoveStoryConfirmationDialog()
    }

    fun removeStoryDialogDismissed() {
        isBottomSheetOpened = false
        view?.hideLoadingProgress()
        resumeStory()
    }

    fun removeStoryDialogClicked() {
        story?.id?.let { groupId ->
            currentStoryItem?.id?.let { itemId ->
                view?.showLoadingProgress()
                // The use case yields a pair of updated preview and updated full story; both
                // replace the current ones before playback restarts.
                val disposable = hideShoppableStoryUseCase.execute(HideShoppableStoryUseCase.Params(groupId, itemId))
                        .subscribeOn(ioScheduler)
                        .observeOn(uiScheduler)
                        .subscribe({
                            // When safeLet gives null, the error dialog is shown and the current
                            // state is left unchanged.
                            safeLet(it.first, it.second) { storyPreview, updatedStory ->
                                shoppableStoryPreview = storyPreview
                                story = updatedStory
                                isBottomSheetOpened = false
                                view?.hideLoadingProgress()
                                view?.showStoryRemovedToast()
                                playStoryAfterRemove()
                            } ?: run {
                                view?.showRemoveErrorDialog()
                            }
                        }, { throwable: Throwable ->
                            view?.showRemoveErrorDialog()
                            Timber.e(throwable)
                        })
                addToDisposables(disposable)
            }
        }
    }

    /**
     * Rebuilds pager, blur hashes, media and progress bar for the shrunken list. Example: 3 items
     * at index 2, remove it; the preview now has 2 items and the index is clamped to 1. An empty
     * preview gives index -1.
     */
    internal fun playStoryAfterRemove() {
        isPaused = false
        currentItemIndex = currentItemIndex.coerceAtMost(shoppableStoriesSize - 1)
        view?.initMediaPager(currentItemIndex, shoppableStoriesSize)
        setBlurHashes()
        setStoryMedia()
        view?.initProgressBar(currentItemIndex, shoppableStoriesSize)
        setProgressBarDuration()
        setTrackingDataForStoryNavigation("Auto")
        trackNavigateStory()
        playStory()
    }

    fun cancelRemoveDialog() {
        isBottomSheetOpened = false
        resumeStory()
    }

    fun avatarClicked() {
        // Requires the loaded full story's creator, yet takes the avatar from the preview's
        // creator.
        story?.creator?.let { creator ->
            pauseStory()
            view?.openProfileDetails(shoppableStoryPreview.creator?.avatar, creator)
        }
    }

    private fun setStoryMedia() {
        story?.items?.let {
            view?.setStoriesMedia(it)
        }
    }

    private fun playStory() {
        // Both the play flag and ready media are required, so calls made before videoReady are
        // no-ops and videoReady starts playback later.
        if (shouldPlay && currentMediaModel?.isVideoReady == true) {
            startPostponedTransition()
            timeStartedWatching = System.currentTimeMillis()
            isPaused = false
            view?.showCloseButtonAndProgressBar()
            view?.startProgressBar()
            view?.playMedia(currentItemIndex)
            setStoryItemData()
            setStoryItemSeen()
            trackPlaybackStarted()
        }
    }

    private fun pauseStory(lifecyclePause: Boolean = false) {
        // The view is paused only if media was actually playing, but isPaused is set in every case
        // so a later resume or lifecycle resume knows a pause happened.
        if (!isPaused && shouldPlay && currentMediaModel?.isVideoReady == true) {
            view?.pauseMedia(currentItemIndex)
            view?.pauseProgressBar(lifecyclePause)
        }
        isPaused = true
    }

    private fun resumeStory() {
        // Resumes only after a pause, and only for ready media while playing is allowed.
        if (isPaused && shouldPlay && currentMediaModel?.isVideoReady == true) {
            view?.showCloseButtonAndProgressBar()
            view?.resumeMedia(currentItemIndex)
            view?.resumeProgressBar()
            isPaused = false
        }
    }

    fun tapToPauseStarted() {
        if (currentMediaModel?.isVideoReady == true) {
            pauseStory()
            view?.hideCloseButtonAndProgressBar(ACTION_UP_TIME)
        }
    }

    fun tapToPauseReleased() {
        resumeStory()
    }

    private fun setBlurHashes() {
        // Blur hashes are decoded for every preview item up front; items without a hash are
        // skipped.
        shoppableStoryPreview.items.forEachIndexed { index, item ->
            item.previewBlurHash?.let {
                loadBlurHash(index, it)
            }
        }
    }

    private fun loadBlurHash(itemIndex: Int, hash: String) {
        val disposable = blurHashWrapper.getBitmapBlur(hash).subscribeOn(computationScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    // A null bitmap ends the callback without touching the view.
                    view?.setBitmapHash(it ?: return@subscribe, itemIndex)
                    // The blurred placeholder is shown only while the current item's video is not
                    // ready, so it does not cover playing media.
                    if (currentMediaModel?.isVideoReady != true) {
                        view?.showBitmapHash(itemIndex)
                    }
                }, { Timber.e(it) })

        addToDisposables(disposable)
    }

    private fun getShoppableStory() {
        // Loads the full story by the preview's id and ownership flag; on success it supplies
        // durations and media to the view.
        val disposable = Single.fromCallable { shoppableStoryByIdRepository.fetchStoryById(shoppableStoryPreview.id, shoppableStoryPreview.myStory) }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ story ->
                    this.story = story
                    setProgressBarDuration()
                    setStoryMedia()
                }, { e ->
                    e.printStackTrace()
                    // Start the transition anyway so it doesn't stay postponed after a failed load
                    if (shouldPlay) startPostponedTransition()
                })

        addToDisposables(disposable)
    }

    private fun setProgressBarDuration() {
        story?.items?.run {
            // Lengths are turned into milliseconds, e.g. a length of 7 becomes 7000; a null length
            // stays null in the list.
            val progressBarDurations = map { it.length?.times(1000)?.toLong() }
            view?.setProgressBarDurations(progressBarDurations)
        }
    }

    private fun setStoryItemSeen() {

        when {
            // Items already marked seen are skipped; otherwise the repository is told once per
            // playback of the item.
            currentStoryItem?.seen == true -> return
            else -> {
                safeLet(story?.id, currentStoryItem?.id) { groupId, shoppableStoryId ->
                    val disposable = Completable.fromCallable {
                        shoppableStoriesOverviewRepository.markShoppableStoryAsSeen(groupId, shoppableStoryId)
                    }.subscribeOn(ioScheduler)
                            .observeOn(uiScheduler)
                            .subscribe({
                                Timber.i("Successfully set shoppable story as seen $shoppableStoryId")
                            }, {
                                Timber.e(it, "Failed to set shoppable story as seen $shoppableStoryId")
                            })
                    addToDisposables(disposable)
                }
            }
        }
    }

    private fun setStoryItemData() {
        shouldShowProduct()
        shouldShowMetrics()
    }

    private fun shouldShowProduct() {
        // Products are hidden first so a previous item's products do not remain, then others' Hero
        // stories stop here and show none.
        view?.hideProducts()
        if (!isMyStory && shoppableStoryPreview.kind == ShoppableStoryKind.Hero) {
            return
        }
        // At most two products are shown, matching the two product slots; a missing thumbnail
        // becomes an empty string.
        products?.take(2)?.forEachIndexed { i, product ->
            val thumbnail = product.thumbnail ?: ""
            val price = priceFormatter.getPriceWithCurrency(product.price, product.currency)
            if (i == 0) {
                when {
                    product.available -> view?.setFirstProductAvailable(price, thumbnail)
                    else -> view?.setFirstProductUnavailable(thumbnail)
                }
            } else if (i == 1) {
                when {
                    product.available -> view?.setSecondProductAvailable(price, thumbnail)
                    else -> view?.setSecondProductUnavailable(thumbnail)
                }
            }
        }
    }

    private fun shouldShowMetrics() {
        // Own stories show a moderation button, with metrics only for Approved and Inactive;
        // others' stories show a creator footer only for the Product kind.
        when (isMyStory) {
            true -> {
                when (moderationStatus) {
                    ShoppableStoryModerationStatus.Pending -> view?.showInReviewButton()
                    ShoppableStoryModerationStatus.Approved -> {
                        val approvedDate = currentStoryItem?.moderationDate?.let { timeFormatter.asTimeSinceWithHoursAndSecsAndJustNow(it) }
                                ?: ""
                        showMyMetricsInfo()
                        view?.showPublishedButton(approvedDate)
                    }
                    ShoppableStoryModerationStatus.Unapproved -> view?.showReviewedButton()
                    ShoppableStoryModerationStatus.Inactive -> {
                        showMyMetricsInfo()
                        view?.showInactiveButton()
                    }
                    else -> Timber.i("Unknown approval status for this shoppable story")
                }
            }
            else -> {
                if (shoppableStoryPreview.kind == ShoppableStoryKind.Product) {
                    // Name and location come from the loaded full story, while avatar and publish
                    // date come from the preview.
                    story?.creator?.let { creator ->
                        view?.showFooterInfo(
                                avatar = shoppableStoryPreview.creator?.avatar,
                                name = creator.name ?: "",
                                location = creator.location ?: "",
                                publishedAt = currentPreviewItem?.moderationDate?.let { timeFormatter.asTimeSinceWithHoursAndSecsAndJustNow(it) }
                                        ?: ""
                        )
                    }
                }
            }
        }
    }

    private fun showMyMetricsInfo() {
        setTotalSale()
        val seenCount = currentStoryItem?.seenCount?.toString() ?: ""
        view?.showMyMetricsInfo(seenCount)
    }

    private fun setTotalSale() {
        // Settings are fetched only for the currency code; currentStoryItem is read when they
        // arrive, so the total belongs to whatever item is current then.
        val disposable =
                getSettings.execute(null)
                        .subscribeOn(ioScheduler)
                        .observeOn(uiScheduler)
                        .subscribe(
                                { settings: Settings ->
                                    currentStoryItem?.attributionTotal?.let {
                                        val sales = priceFormatter.getPriceWithCurrency(it, settings.currencyCode)
                                        view?.showMyMetricsTotalSales(sales)
                                    }
                                },
                                { Timber.e(it) }
                        )
        addToDisposables(disposable)
    }

    private fun trackPlaybackStarted() {
        // Buffering time is final minus initial, e.g. 1000 and 1750 give 750 ms; without a media
        // model both default to 0.
        val start = currentMediaModel?.initialBufferingTime ?: 0L
        val end = currentMediaModel?.finalBufferingTime ?: 0L
        trackingRepository.trackSSPlaybackStarted(
                storyId = story?.id,
                storyItemId = currentStoryItem?.id,
                creatorId = story?.creator?.id,
                bufferingTime = (end - start).toInt()
        )
    }

    private fun startPostponedTransition() {
        // One-shot: clears the flag and disposes the fallback timer so neither the timer nor later
        // plays start the transition again.
        if (transitionPending) {
            transitionPending = false
            view?.startPostponedEnterTransition()
            postponedTransitionTimeDisposable?.dispose()
        }
    }

    private fun setTrackingDataForStoryNavigation(watchType: String) {
        // Watched time in whole seconds, e.g. 4500 ms gives 4; 0 when nothing has played yet.
        val totalTime: Long = timeStartedWatching?.let {
            System.currentTimeMillis() - it
        }?.div(1000) ?: 0

        trackingRepository.setNavigateSSDurationWatched(totalTime)
        trackingRepository.setNavigateSSWatchType(watchType)
    }

    private fun trackNavigateStory() {
        trackingRepository.trackNavigateSS(
                creatorId = story?.creator?.id,
                storyId = story?.id,
                storyItemId = this.currentStoryItem?.id,
                creatorType = trackingRepository.getSSCreatorType(story?.myStory)
        )
    }

    /**
     * Screen contract driven by the presenter; item indices passed in match the presenter's
     * currentItemIndex and the preview item order.
     */
    interface View : BaseView {
        fun dismiss()

        fun setBitmapHash(blur: Bitmap, index: Int)

        fun setStoriesMedia(items: List<ShoppableStoryItem>)

        fun initMediaPager(currentItemIndex: Int, size: Int)

        fun setProgressBarDurations(lengthMilliList: List<Long?>)

        fun initProgressBar(currentItemIndex: Int, progressSize: Int)

        fun playMedia(itemIndex: Int)

        fun pauseMedia(itemIndex: Int)

        fun resetMedia(itemIndex: Int)

        fun resumeMedia(itemIndex: Int)

        fun startProgressBar()

        fun stopProgressBar()

        fun resetProgressBar()

        fun pauseProgressBar(lifecyclePause: Boolean)

        fun resumeProgressBar()

        fun showCloseButtonAndProgressBar()

        fun hideCloseButtonAndProgressBar(startDelay: Long)

        fun stopMedia(itemIndex: Int)

        fun showNextStory()

        fun showPreviousStory()

        fun showNextItem()

        fun showItem(itemIndex: Int)

        fun showPreviousItem()

        fun showNextProgressBar()

        fun showPreviousProgressBar()

        fun showReviewedButton()

        fun showInReviewButton()

        fun showPublishedButton(approvedSince: String)

        fun showInactiveButton()

        fun showInReviewBottomSheet()

        fun showRejectedBottomSheet(moderatorName: String?, moderationDate: String, reasons: List<ShoppableStoryModerationReason>?, message: String?)

        fun showPublishedBottomSheet(moderatorName: String?)

        fun showInactiveBottomSheet()

        fun showMyMetricsInfo(seenCount: String)

        fun showMyMetricsTotalSales(sales: String)

        fun showFooterInfo(avatar: String?, name: String, location: String, publishedAt: String)

        fun openProfileDetails(avatar: String?, creator: ShoppableStoryCreator)

        fun showProductUnavailableBottomSheet()

        fun openProductDetails(product: Product)

        fun setFirstProductUnavailable(imageUrl: String)

        fun setSecondProductUnavailable(imageUrl: String)

        fun setFirstProductAvailable(price: String, imageUrl: String)

        fun setSecondProductAvailable(price: String, imageUrl: String)

        fun hideProducts()

        fun displayMedia(itemIndex: Int)

        fun startPostponedEnterTransition()

        fun showBitmapHash(index: Int)

        fun showRemoveStoryConfirmationDialog()

        fun showStoryRemovedToast()

        fun showRemoveErrorDialog()

        fun showLoadingProgress()

        fun hideLoadingProgress()
    }

}

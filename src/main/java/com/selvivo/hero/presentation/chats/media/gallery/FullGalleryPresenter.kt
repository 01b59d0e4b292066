/*
 * Presenter for a device media picker opened from a chat. permissionsGranted loads the media
 * buckets and shows the first one; media for the current bucket then arrives in pages, and each
 * page request starts at nextMediaOffset. A separate count query sets totalMediaSize, and
 * shouldLoadMoreMedia compares that total with the offset to decide whether to request another
 * page. showBucket resets currentBucket, the offset, the fetching flag and the total together, and
 * any late result for a bucket that is no longer current is ignored. Selected items are either
 * uploaded to the conversation from setConversationId or handed back to the view in email or
 * shoppable stories mode.
 */
package com.selvivo.hero.presentation.chats.media.gallery

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.chat.TwilioConversationAdapter
import com.selvivo.hero.domain.interactor.media.GetAllDeviceMediaUseCase
import com.selvivo.hero.domain.interactor.media.GetBucketMediaCountUseCase
import com.selvivo.hero.domain.interactor.media.GetBucketsUseCase
import com.selvivo.hero.domain.interactor.media.GetVideoMediaUseCase
import com.selvivo.hero.domain.interactor.media.SendMediaUseCase
import com.selvivo.hero.domain.interactor.twilio.GetTwilioConversationUseCase
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.entities.media.Bucket
import com.selvivo.hero.entities.media.GalleryMediaItem
import com.selvivo.hero.entities.media.MediaItem
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import io.reactivex.functions.Action
import timber.log.Timber
import javax.inject.Inject

/**
 * Every use case is subscribed on ioScheduler and observed on uiScheduler, so all state changes in
 * the callbacks happen on the UI scheduler. Each subscription is passed to disposeOnDestroy.
 */
class FullGalleryPresenter @Inject constructor(
        @IO val ioScheduler: Scheduler,
        @UI val uiScheduler: Scheduler,
        val getTwilioConversation: GetTwilioConversationUseCase,
        val sendMediaUseCase: SendMediaUseCase,
        val getAllDeviceMediaUseCase: GetAllDeviceMediaUseCase,
        val getBucketsUseCase: GetBucketsUseCase,
        val getVideoMediaUseCase: GetVideoMediaUseCase,
    val getBucketMediaCountUseCase: GetBucketMediaCountUseCase,
        private val trackingRepository: TrackingRepository
) : BasePresenter<FullGalleryPresenter.View>() {

    /**
     * Holds the number of items received so far for the current bucket, and doubles as the offset
     * of the next page. For example, pages of 40 and 25 items leave it at 65.
     */
    private var nextMediaOffset = 0
    private var bucketSelectorShowing = false
    /**
     * Stays null until setSelectedMedia runs, and sendClicked dereferences it with !!.
     */
    private var selectedMedia: List<MediaItem>? = null
    /**
     * Filled asynchronously by setConversationId. A normal chat send uses !! on it, so sending
     * before the conversation has loaded throws.
     */
    private var conversation: TwilioConversationAdapter? = null
    private var conversationId: String? = null
    private var email = false
    private var shoppableStories = false
    /**
     * Set to true by getMedia and cleared when a page for the current bucket succeeds or fails.
     * This prevents overlapping page requests.
     */
    private var isFetchingMoreMedia = false
    /**
     * This is the photo count plus the video count from getBucketMediaCount. It stays 0 until that
     * result arrives, so no paging happens before then.
     */
    internal var totalMediaSize = 0
    internal var currentBucket: Bucket? = null

    fun setConversationId(conversationId: String) {
        this.conversationId = conversationId

        val params = GetTwilioConversationUseCase.Params(conversationId)
        val disposable = getTwilioConversation.execute(params)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ conversation ->
                    this.conversation = conversation
                }, { throwable ->
                    Timber.e(throwable, "Unable to load conversation")
                    view?.showError(throwable)
                })
        disposeOnDestroy(disposable)
    }

    /**
     * In email or shoppable stories mode the view shows an add action instead of send. Send stays
     * disabled until something is selected, and the permission request is expected to lead to
     * permissionsGranted.
     */
    fun init(email: Boolean, shoppableStories: Boolean) {
        this.email = email
        this.shoppableStories = shoppableStories

        if (email || shoppableStories) {
            view?.showAddNotSend()
        }
        view?.disableSendButton()
        view?.requestPermissions()
    }

    fun openCameraClicked() {
        view?.dismissAndOpenCamera()
    }

    fun permissionsGranted() {
        getBuckets()
    }

    private fun getBuckets() {
        val disposable = getBucketsUseCase.execute(GetBucketsUseCase.Params(shoppableStories))
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ buckets ->
                    view?.setupBucketSelector(buckets)

                    // With no buckets, only the progress indicator is stopped and nothing is
                    // fetched.
                    if (buckets.isNotEmpty()) {
                        // Tracks the total of all bucket sizes. For example, buckets of 10 and 5
                        // report 15.
                        if (shoppableStories) trackingRepository.trackSSOpenCameraRoll(buckets.map { it.size }.sum())
                        showBucket(buckets.first())
                    } else {
                        view?.stopLoadingProgress()
                    }
                }, { throwable ->
                    Timber.e(throwable, "Unable to load device buckets")
                    view?.showError(throwable)
                })
        disposeOnDestroy(disposable)
    }

    private fun getVideoMediaOnly(offset: Int = 0, bucketId: String) {
        val disposable = getVideoMediaUseCase.execute(GetVideoMediaUseCase.Params(bucketId, offset))
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ item ->
                    setMediaItems(bucketId, item)
                }, { throwable ->
                    Timber.e(throwable, "Unable to load video only media")
                    // A failure is reported only while its bucket is still current, so a stale
                    // error cannot clear the fetching flag of a newer request.
                    if (bucketId == currentBucket?.bucketId) fetchingMediaFailed(throwable)
                })
        disposeOnDestroy(disposable)
    }

    private fun getAllDeviceMedia(offset: Int, bucketId: String) {

        val disposable = getAllDeviceMediaUseCase.execute(GetAllDeviceMediaUseCase.Params(bucketId, offset))
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ mediaItems ->
                    setMediaItems(bucketId, mediaItems)
                }, { throwable ->
                    Timber.e(throwable, "Unable to load all device media")
                    if (bucketId == currentBucket?.bucketId) fetchingMediaFailed(throwable)
                })
        disposeOnDestroy(disposable)
    }

    private fun setMediaItems(
            bucketId: String,
            mediaItems: List<GalleryMediaItem>?
    ) {

        // Results for a bucket that is no longer shown are dropped
        if (bucketId != currentBucket?.bucketId) {
            // The fetching flag is left as it is here, because showBucket already reset it for the
            // new bucket.
            return
        }

        if (mediaItems?.isNotEmpty() == true) {
            // lastIndex + 1 equals the list size, so 30 items advance the offset by 30. A null or
            // empty page leaves the offset unchanged but still clears the flag and the progress
            // indicator.
            nextMediaOffset += mediaItems.lastIndex + 1
            showMedia(mediaItems)
        }
        view?.stopLoadingProgress()
        isFetchingMoreMedia = false
    }

    private fun fetchingMediaFailed(throwable: Throwable) {
        view?.showError(throwable)
        view?.stopLoadingProgress()
        isFetchingMoreMedia = false
    }

    /**
     * The send button and the count badge follow the selection size, and an empty list disables
     * sending.
     */
    fun setSelectedMedia(selectedMedia: List<MediaItem>) {
        this.selectedMedia = selectedMedia

        if (selectedMedia.isNotEmpty()) {
            view?.enableSendButton()
            view?.showSelectedCount(selectedMedia.size)
        } else {
            view?.disableSendButton()
            view?.hideSelectedCount()
        }
    }

    fun sendClicked() {
        // Send is disabled first so that repeated taps cannot start a second send. It is
        // re-enabled only when the upload fails.
        view?.disableSendButton()

        if (shoppableStories) {
            // Reports the first item only. Its file name is the last path segment cut at the first
            // dot, so ".../clip.mp4" gives "clip", and its duration is divided by 1000 as an
            // integer.
            trackingRepository.trackSSSelectCameraRollItem(selectedMedia?.firstOrNull()?.mimeType, selectedMedia?.firstOrNull()?.mediaUri?.split("/")?.last()?.split(".")?.first(), selectedMedia?.firstOrNull()?.duration?.div(1000))
        }
        // Only plain chat mode uploads the media itself.
        if (!email && !shoppableStories) {
            val disposable = sendMediaUseCase.execute(SendMediaUseCase.Params(this.selectedMedia!!, conversation!!))
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .subscribe(Action {
                        view?.dismissAfterSendingMedia()
                    }, { throwable ->
                        Timber.e(throwable, "Unable to send media")
                        view?.showError(throwable)
                        view?.enableSendButton()
                    })
            disposeOnDestroy(disposable)
        } else {
            // In email or shoppable stories mode the selection is returned to the caller without
            // uploading.
            view?.dismissWithMediaUri(this.selectedMedia!!)
        }
    }

    fun bucketSelectorClicked() {
        if (!bucketSelectorShowing) {
            showBucketSelector()
        } else {
            hideBucketSelector()
        }
    }

    /**
     * Clearing the selection disables send and hides the count, because selected items belong to
     * the previous bucket.
     */
    fun bucketSelected(bucket: Bucket) {
        view?.startLoadingProgress()
        setSelectedMedia(emptyList())
        showBucket(bucket)
    }

    fun backPressed() {
        if (bucketSelectorShowing) {
            hideBucketSelector()
        } else {
            view?.dismiss()
        }
    }

    private fun showBucketSelector() {
        view?.showBucketSelector()
        bucketSelectorShowing = true
    }

    private fun hideBucketSelector() {
        view?.hideBucketSelector()
        bucketSelectorShowing = false
    }

    /**
     * State is reset before any request starts, so a pending fetch from the old bucket cannot
     * block getMedia and paging starts again at offset 0. The media request and the count request
     * then run concurrently.
     */
    private fun showBucket(bucket: Bucket) {
        currentBucket = bucket
        isFetchingMoreMedia = false
        totalMediaSize = 0
        nextMediaOffset = 0
        view?.removeMedia()
        getMedia()
        getBucketMediaCount()
        hideBucketSelector()
        view?.showBucket(bucket)
    }

    private fun showMedia(media: List<GalleryMediaItem>) {
        view?.showMediaItems(media)
    }

    private fun getMedia(offset: Int = 0) {
        // Returns without a request while a page is already loading or when no bucket is shown.
        if (isFetchingMoreMedia) return
        val bucketId = currentBucket?.bucketId ?: return
        isFetchingMoreMedia = true

        Timber.d("Fetching media")
        if (shoppableStories) {
            getVideoMediaOnly(offset, bucketId)
        } else {
            getAllDeviceMedia(offset, bucketId)
        }
    }

    private fun getBucketMediaCount() {
        val bucketId = currentBucket?.bucketId ?: return
        val disposable = getBucketMediaCountUseCase.execute(GetBucketMediaCountUseCase.Params(bucketId, shoppableStories))
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    // Ignores a count that arrives after the user has switched buckets, so it
                    // cannot overwrite the new bucket's total.
                    if (bucketId == currentBucket?.bucketId) {
                        totalMediaSize = it.first + it.second
                        view?.setBucketMediaCount(it.first, it.second)
                    }
                }, { throwable ->
                    Timber.e(throwable, "Unable to load media count")
                    view?.showError(throwable)
                })
        disposeOnDestroy(disposable)
    }

    /**
     * Does nothing once the offset reaches the total. Otherwise it fetches from the offset when
     * lastItemPosition minus the offset is at most PRELOAD_COUNT. With an offset of 100, position
     * 120 gives 20 and triggers a fetch, while position 200 gives 100 and does not.
     */
    fun shouldLoadMoreMedia(lastItemPosition: Int) {
        if (totalMediaSize <= nextMediaOffset) return

        if ((lastItemPosition - nextMediaOffset) <= PRELOAD_COUNT) {
            Timber.d("Try loading more media")
            getMedia(nextMediaOffset)
        }
    }

    companion object {
        private const val PRELOAD_COUNT = 50
    }

    /**
     * These are the calls the presenter makes on its screen, always through the nullable view, so
     * they are skipped when no view is attached.
     */
    interface View : BaseView {
        fun showDevicePhotoStream()
        fun removeMedia()
        fun showMediaItems(media: List<GalleryMediaItem>)
        fun enableSendButton()
        fun disableSendButton()
        fun dismissAndOpenCamera()
        fun dismissWithMediaUri(uris: List<MediaItem>)
        fun startLoadingProgress()
        fun stopLoadingProgress()
        fun showBucketSelector()
        fun hideBucketSelector()
        fun showBucket(mediaBucket: Bucket)
        fun setupBucketSelector(buckets: List<Bucket>)
        fun showError(throwable: Throwable)
        fun showAddNotSend()
        fun dismissAfterSendingMedia()
        fun dismiss()
        fun hideSelectedCount()
        fun showSelectedCount(selectedCount: Int)
        fun requestPermissions()
        fun setBucketMediaCount(photoCount: Int, videoCount: Int)
    }
}

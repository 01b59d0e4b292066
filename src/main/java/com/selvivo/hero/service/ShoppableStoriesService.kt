/*
 * Runs pending shoppable stories through a background pipeline of compression, media upload and
 * submission. Each story enters at the first stage its cached state shows as unfinished. Each
 * start request carries a story id, and the story is loaded from PendingShoppableStoryCache. Each
 * finished stage writes its result back to the cache before the next stage begins, so a restarted
 * story resumes where it stopped. Per-story percentages share one map whose average drives both a
 * foreground progress notification and the upload states published through
 * ShoppableStoriesUploadRepository. Once every tracked story has ended, the service refreshes the
 * story list, clears its subscriptions and stops itself.
 */
package com.selvivo.hero.service

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.selvivo.hero.R
import com.selvivo.hero.domain.di.qualifier.Computation
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.feature.cache.shoppablestories.PendingShoppableStoryCache
import com.selvivo.hero.domain.interactor.shoppablestories.CompressShoppableStoryUseCase
import com.selvivo.hero.domain.interactor.shoppablestories.DeletePendingShoppableStoryByIdUseCase
import com.selvivo.hero.domain.interactor.shoppablestories.SubmitShoppableStoryUseCase
import com.selvivo.hero.domain.interactor.shoppablestories.UploadShoppableStoryMediaUseCase
import com.selvivo.hero.domain.repositories.ShoppableStoriesOverviewRepository
import com.selvivo.hero.domain.repositories.ShoppableStoriesUploadRepository
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.entities.associate.ShoppableStoryUploadState
import com.selvivo.hero.entities.media.MediaUploadProgressListener
import com.selvivo.hero.entities.notifications.HeroNotificationChannel
import com.selvivo.hero.entities.shoppablestories.PendingShoppableStory
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.splash.SplashActivity
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import javax.inject.Inject
import timber.log.Timber
import android.app.Service

@AndroidEntryPoint(Service::class)
class ShoppableStoriesService: Hilt_ShoppableStoriesService() {

    companion object {
        private const val PROGRESS_MAX = 100
        private const val SHOPPABLE_STORIES_PROGRESS_NOTIFICATION_ID = 10
        const val SHOPPABLE_STORIES_FAILED_NOTIFICATION_ID = 100
        const val PENDING_SHOPPABLE_STORY_ID = "pending_shoppable_story_id"
        /**
         * The two tracking labels name the stage at which an upload failed; a submission failure
         * is not tracked with either.
         */
        private const val TRACK_ERROR_COMPRESSION = "Compression"
        private const val TRACK_ERROR_UPLOAD = "Upload"

        fun getIntent(context: Context, pendingShoppableStoryId: Long): Intent {
            return Intent(context, ShoppableStoriesService::class.java).apply {
                putExtra(PENDING_SHOPPABLE_STORY_ID, pendingShoppableStoryId)
            }
        }
    }

    /**
     * Holds each running stage subscription; it is cleared when all stories have ended and
     * disposed in onDestroy.
     */
    private var compositeDisposable = CompositeDisposable()
    /**
     * Maps each story's databaseId to its percentage, from 0 to PROGRESS_MAX. A story is added at
     * 0 when started and set to PROGRESS_MAX when it ends, whether it succeeded or failed.
     */
    private var pendingStoriesProgress = hashMapOf<Long, Int>()
    /**
     * Last average published as UploadInProgress, used by setProgress to publish only in steps.
     */
    private var lastProgressAnimationUpdate: Int = 0
    /**
     * The most recent start id, used so that only the latest start request stops the service.
     */
    private var lastStartId = 0

    /**
     * Integer average over all tracked stories, truncated: stories at 40, 100 and 75 give 215 / 3
     * = 71.
     */
    private val allServicesProgress: Int get() = pendingStoriesProgress.values.sum().div(pendingStoriesProgress.size)
    private val channelId = HeroNotificationChannel.SHOPPABLE_STORIES_SUBMISSION.id

    @Inject lateinit var shoppableStoriesOverviewRepository: ShoppableStoriesOverviewRepository
    @Inject lateinit var shoppableStoriesUploadRepository: ShoppableStoriesUploadRepository
    @Inject lateinit var trackingRepository: TrackingRepository

    @Inject lateinit var compressShoppableStory: CompressShoppableStoryUseCase
    @Inject lateinit var uploadMedia: UploadShoppableStoryMediaUseCase
    @Inject lateinit var submitShoppableStory: SubmitShoppableStoryUseCase
    @Inject lateinit var deletePendingShoppableStoryByIdUseCase: DeletePendingShoppableStoryByIdUseCase

    @Inject lateinit var pendingShoppableStoryCache: PendingShoppableStoryCache

    @Inject @IO lateinit var ioScheduler: Scheduler
    @Inject @Computation lateinit var computationScheduler: Scheduler

    @Inject lateinit var mapperFactory: MapperFactory

    /**
     * Built lazily once and reused, so each progress update only changes the bar before
     * rebuilding. Low priority, silence and alerting once keep frequent updates quiet.
     */
    private val notificationProgressBuilder by lazy {
        NotificationCompat.Builder(this, channelId)
                .setContentTitle(applicationContext.getString(R.string.shoppable_story_background_notification_progressing_title))
                .setContentText(applicationContext.getString(R.string.shoppable_story_background_notification_progressing_text))
                .setSmallIcon(R.drawable.ic_notification_small)
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setNotificationSilent()
    }

    /**
     * Tapping the failure notification opens SplashActivity and dismisses the notification through
     * auto cancel.
     */
    private val notificationFailBuilder by lazy {
        NotificationCompat.Builder(this, channelId)
                .setContentTitle(applicationContext.getString(R.string.story_submission_failed))
                .setContentText(applicationContext.getString(R.string.your_story_could_not_be_submitted))
                .setContentIntent(splashActivityIntent)
                .setSmallIcon(R.drawable.ic_notification_small)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setNotificationSilent()
    }

    /**
     * With request code 0 and FLAG_UPDATE_CURRENT, repeated lookups reuse one PendingIntent and
     * replace its extras.
     */
    private val splashActivityIntent by lazy {
        PendingIntent.getActivity(this, 0, SplashActivity.getIntent(this), PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /*
        return value is the start mode: START_NOT_STICKY = the service is not recreated after being killed
     */
    @Synchronized
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Synchronized with setProgress and completeProgress, so recording the id cannot
        // interleave with the stop check that hands it to stopSelf.
        lastStartId = startId
        intent?.let {
            // A missing extra falls back to -1, which is passed to the cache lookup unchanged.
            val pendingShoppableStoryId = intent.getLongExtra(PENDING_SHOPPABLE_STORY_ID, -1L)
            initialise(pendingShoppableStoryCache.getPendingShoppableStoryById(pendingShoppableStoryId))
        }
        return START_NOT_STICKY
    }

    private fun initialise(pendingShoppableStory: PendingShoppableStory) {
        // Registering the story at 0 first puts it into the average. Through
        // updateNotificationProgress, it also calls startForeground before any stage runs.
        setProgress(pendingShoppableStory.databaseId, 0)

        // Chooses the first unfinished stage from the cached state: without compression it
        // compresses; compressed but without an upload it uploads; with both present it only
        // submits.
        if (!pendingShoppableStory.isCompressionComplete) compressMedia(pendingShoppableStory)
        else if (pendingShoppableStory.upload == null) startUpload(pendingShoppableStory)
        else startSubmission(pendingShoppableStory)
    }

    /**
     * Publishes CompressionInProgress, then compresses with the flip, trim window and brightness
     * stored on the story on the computation scheduler. Results arrive on the IO scheduler, so the
     * upload that follows starts there.
     */
    private fun compressMedia(pendingShoppableStory: PendingShoppableStory) {
        shoppableStoriesUploadRepository.newUploadState(ShoppableStoryUploadState.CompressionInProgress)

        val compressShoppableStorySubscription = compressShoppableStory.execute(CompressShoppableStoryUseCase.Params(pendingShoppableStory.mediaItem,
                                                                                                                    pendingShoppableStory.shouldFlipHorizontally,
                                                                                                                    pendingShoppableStory.trimStartTime,
                                                                                                                    pendingShoppableStory.trimEndTime,
                                                                                                                    pendingShoppableStory.brightness))
                .subscribeOn(computationScheduler)
                .observeOn(ioScheduler)
                .subscribe({ mediaItem ->
                               pendingShoppableStory.mediaItem = mediaItem
                               // Persisting the compressed item before uploading lets a later
                               // start skip compression for this story.
                               pendingShoppableStory.databaseId
                                       .also { pendingShoppableStoryId ->
                                           pendingShoppableStoryCache.setCompressionComplete(pendingShoppableStoryId, mediaItem)
                                       }
                               startUpload(pendingShoppableStory)
                               // Logs the compressed file's size; File.length gives 0 if the path
                               // names no existing file.
                               Timber.v("Video compressed (${File(Uri.parse(mediaItem.mediaUri).path.orEmpty()).length()} bytes),|  $mediaItem")
                           },

                           { error ->
                               trackingRepository.trackShoppableStoriesUploadFailed(TRACK_ERROR_COMPRESSION)

                               // A compression error ends the story as failed, which marks it
                               // failed in the cache and shows the failure notification.
                               completeProgress(pendingShoppableStory, true)
                               error.printStackTrace()
                               Timber.e(error)
                           })

        compositeDisposable.add(compressShoppableStorySubscription)
    }

    /**
     * Uploads the file named by the item's uri and reports byte progress into the shared map. On
     * success the upload result is cached and attached to the story before submission starts.
     */
    fun startUpload(pendingShoppableStory: PendingShoppableStory) {

        // The stored item names its file by uri (file://...), not by path.
        val params = UploadShoppableStoryMediaUseCase.Params(pendingShoppableStory.mediaItem,
                                                             File(Uri.parse(pendingShoppableStory.mediaItem.mediaUri).path!!),
                                                             object : MediaUploadProgressListener {
                                                                 // Highest percentage reported so far for this
                                                                 // upload, so only increases reach setProgress.
                                                                 var mediaProgress = 0

                                                                 override fun onProgressUpdate(written: Long, total: Long) {
                                                                     // Whole percent of bytes written: 512 of 2048 bytes
                                                                     // gives 25. The Long arithmetic keeps written * 100
                                                                     // from overflowing Int for large files.
                                                                     val percentage = (written * 100 / total).toInt()

                                                                     if (percentage > mediaProgress && percentage != mediaProgress) {
                                                                         mediaProgress = percentage
                                                                         setProgress(pendingShoppableStory.databaseId, mediaProgress)
                                                                     }
                                                                 }
                                                             })

        // Wall-clock start, used to report the upload time in whole seconds: 4500 ms of uploading
        // is tracked as 4.
        val uploadStartTime = System.currentTimeMillis()
        val uploadMediaSubscription = uploadMedia.execute(params)
                .subscribeOn(ioScheduler)
                .observeOn(ioScheduler)
                .subscribe({ upload ->

                               pendingShoppableStory.databaseId
                                       .also { pendingShoppableStoryId ->
                                           pendingShoppableStoryCache.setUploadComplete(pendingShoppableStoryId, upload)

                                           trackingRepository.trackShoppableStoriesUploadSuccess(((System.currentTimeMillis() - uploadStartTime) / 1000).toInt(),
                                                                                                 trackingRepository.getSSSubmitType(pendingShoppableStory.addedFromGallery))
                                       }
                               // Attaching the upload lets startSubmission pass its null check.
                               pendingShoppableStory.upload = upload
                               startSubmission(pendingShoppableStory)
                               Timber.v("Media upload - success ${upload.url}")
                           },

                           { error ->
                               trackingRepository.trackShoppableStoriesUploadFailed(TRACK_ERROR_UPLOAD)

                               completeProgress(pendingShoppableStory, true)
                               Timber.v("Media upload - failed")
                               Timber.e(error)
                           })

        compositeDisposable.add(uploadMediaSubscription)
    }

    /**
     * Submits the uploaded media with the item's duration (0 when unknown), the products' SKUs and
     * the assigned associate id. On success the pending story is deleted; on failure, or with no
     * upload, the story ends as failed.
     */
    private fun startSubmission(pendingShoppableStory: PendingShoppableStory) {
        pendingShoppableStory.upload
                ?.let { shoppableStoryUpload ->

                    val duration = pendingShoppableStory.mediaItem.duration ?: 0L
                    val productSkuList = pendingShoppableStory.products.map { it.sku }
                    val associateId = pendingShoppableStory.assignToAssociateId

                    val submitShoppableStorySubscription = submitShoppableStory.execute(SubmitShoppableStoryUseCase.Params(shoppableStoryUpload, duration, productSkuList, associateId))
                            .subscribeOn(ioScheduler)
                            .observeOn(ioScheduler)
                            .subscribe({
                                           Timber.v("Story submitted!")
                                           trackingRepository.trackShoppableStoriesSubmissionSuccess()

                                           deletePendingShoppableStory(pendingShoppableStory)
                                       },

                                       { error ->
                                           completeProgress(pendingShoppableStory, true)
                                           Timber.v("Story submit - failed")
                                           Timber.e(error)
                                       })

                    compositeDisposable.add(submitShoppableStorySubscription)

                } ?: run {
                    // Without an upload there is nothing to submit, so the story is ended as
                    // failed rather than left at its current percentage.
                    completeProgress(pendingShoppableStory, true)
                    Timber.v("Story submit - failed | upload is null")
                }
    }

    private fun deletePendingShoppableStory(pendingShoppableStory: PendingShoppableStory) {
        // The story counts as completed, not failed, once this delete terminates, whether the
        // delete succeeds or errors, because the submission itself already went through.
        val deletePendingShoppableStoryByIdSubscription = deletePendingShoppableStoryByIdUseCase.execute(DeletePendingShoppableStoryByIdUseCase.Params(pendingShoppableStory))
                .subscribeOn(ioScheduler)
                .observeOn(ioScheduler)
                .doAfterTerminate { completeProgress(pendingShoppableStory, false) }
                .subscribe({
                               Timber.i("Story submitted and pending shoppable story deleted")
                           },

                           { error ->
                               Timber.e(error)
                           })

        compositeDisposable.add(deletePendingShoppableStoryByIdSubscription)
    }

    /**
     * Called from initialise and from the upload listener. The lock keeps the map update and the
     * publishing threshold consistent between them.
     */
    @Synchronized
    private fun setProgress(shoppableStoryId: Long, progress: Int) {
        pendingStoriesProgress[shoppableStoryId] = progress

        // Set the last progress only at certain intervals to save a lot of work
        val progressSinceLastAnimationUpdate = allServicesProgress - lastProgressAnimationUpdate
        // Publishes the first nonzero average, then only after the average climbs more than 10
        // points. From a last value of 20, an average of 31 publishes and 30 does not. The
        // notification is still updated on every call.
        if (allServicesProgress > 0 && (lastProgressAnimationUpdate == 0 || progressSinceLastAnimationUpdate > 10)) {
            lastProgressAnimationUpdate = allServicesProgress
            shoppableStoriesUploadRepository.newUploadState(ShoppableStoryUploadState.UploadInProgress(allServicesProgress))
        }

        updateNotificationProgress()
    }

    /**
     * Ends one story: pins it at PROGRESS_MAX, reports a failure if there is one, and stops the
     * service once the average reaches PROGRESS_MAX. Since no value exceeds PROGRESS_MAX, that
     * happens only when every tracked story has ended.
     */
    @Synchronized
    private fun completeProgress(pendingShoppableStory: PendingShoppableStory, failed: Boolean) {
        pendingStoriesProgress[pendingShoppableStory.databaseId] = PROGRESS_MAX

        if (failed) submissionFailed(pendingShoppableStory.databaseId)
        // One story ended at 100 while another uploads at 50 gives 75, so only the notification
        // changes and the service keeps running.
        if (allServicesProgress < PROGRESS_MAX) {
            updateNotificationProgress()
        } else {
            // Emptying the map makes a later start begin a new average.
            pendingStoriesProgress = hashMapOf()
            // Off the lock, so a start request meanwhile doesn't wait for the network.
            ioScheduler.scheduleDirect { refreshShoppableStories() }
            shoppableStoriesUploadRepository.newUploadState(ShoppableStoryUploadState.Complete)
            // clear disposes the running subscriptions but, unlike dispose, leaves the container
            // usable for later start requests.
            compositeDisposable.clear()

            // Passing true also removes the progress notification.
            stopForeground(true)
            // Android ignores stopSelf with a start id older than the newest request, so a story
            // started meanwhile keeps the service alive.
            stopSelf(lastStartId)
        }
    }

    /**
     * Marks the story failed in the cache and posts the failure notification under one fixed id,
     * so several failures show as a single notification.
     */
    private fun submissionFailed(pendingShoppableStoryId: Long) {
        pendingShoppableStoryCache.setFailedShoppableStory(pendingShoppableStoryId)
        val notificationManager = NotificationManagerCompat.from(this)
        notificationManager.notify(SHOPPABLE_STORIES_FAILED_NOTIFICATION_ID, notificationFailBuilder.build())
    }

    /**
     * Calling startForeground again with the same id replaces the shown notification with the new
     * progress value. The first call also moves the service into the foreground.
     */
    private fun updateNotificationProgress() {
        notificationProgressBuilder.setProgress(PROGRESS_MAX, allServicesProgress, false)
        startForeground(SHOPPABLE_STORIES_PROGRESS_NOTIFICATION_ID, notificationProgressBuilder.build())
    }

    private fun refreshShoppableStories() {
        shoppableStoriesOverviewRepository.fetchShoppableStories(true)
    }

    override fun onDestroy() {
        // Any story still pending when the service is destroyed is recorded as failed before its
        // subscriptions are disposed.
        pendingShoppableStoryCache.setAllPendingToFailed()
        compositeDisposable.dispose()
        Timber.d("Service has been destroyed")
        super.onDestroy()
    }
    /**
     * Binding is not supported; the service is used only through start requests.
     */
    override fun onBind(intent: Intent?): IBinder? = null
}

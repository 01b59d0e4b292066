/*
 * Compresses a story video, turning optional start and end times into formatted time codes for the
 * compression provider and retrying failed attempts while recording each retry.
 */
package com.selvivo.hero.domain.interactor.shoppablestories

import com.selvivo.hero.domain.feature.device.media.VideoCompressionProvider
import com.selvivo.hero.domain.feature.time.TimeFormatter
import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.entities.media.MediaItem
import io.reactivex.Single
import javax.inject.Inject

class CompressShoppableStoryUseCase @Inject constructor(
        private val videoCompressionProvider: VideoCompressionProvider,
        private val trackingRepository: TrackingRepository,
        private val timeFormatter: TimeFormatter
) : SingleUseCase<CompressShoppableStoryUseCase.Params>() {


    override fun execute(params: Params): Single<MediaItem> = Single.fromCallable {
        // A null start or end time stays null, so the provider gets no bound on that side; a set
        // time such as 1500 passes through timeWithMilliseconds first.
        videoCompressionProvider.compressMediaItem(
                params.media,
                params.flipVideo,
                params.startTime?.toLong()?.let(timeFormatter::timeWithMilliseconds),
                params.endTime?.toLong()?.let(timeFormatter::timeWithMilliseconds),
                params.brightness
        )
    }.retry(COMPRESS_SHOPPABLE_STORY_RETRY) {
        // With a limit of 2, compression runs at most three times; the predicate always returns
        // true after logging a tracking event.
        trackingRepository.trackRetryUploadSS("Background")
        true
    }

    data class Params(
            val media: MediaItem,
            val flipVideo: Boolean,
            val startTime: Long?,
            val endTime: Long?,
            val brightness: Float?)

    companion object {
        /**
         * Number of retries after the first attempt.
         */
        private const val COMPRESS_SHOPPABLE_STORY_RETRY = 2L
    }
}

/*
 * Uploads a media file for a shoppable story, reporting progress through the given listener, and
 * emits the resulting upload whose fields SubmitShoppableStoryUseCase sends on. Up to two retries
 * follow a failure.
 */
package com.selvivo.hero.domain.interactor.shoppablestories

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.entities.media.MediaItem
import com.selvivo.hero.entities.media.MediaUploadProgressListener
import com.selvivo.hero.entities.shoppablestories.ShoppableStoryUpload

import io.reactivex.Single

import java.io.File

import javax.inject.Inject

class UploadShoppableStoryMediaUseCase @Inject constructor(
    private val heroApi: HeroApi,
    private val trackingRepository: TrackingRepository
) : SingleUseCase<UploadShoppableStoryMediaUseCase.Params>() {

    override fun execute(params: Params): Single<ShoppableStoryUpload> {
        return Single.fromCallable {
            heroApi.uploadShoppableStoryMedia(
                params.media, params.file, params.progressListener
            )
        }.retry(UPLOAD_SHOPPABLE_STORY_MEDIA_RETRY) {
            // Tracked only for a failure that will be retried; true always retries, so the upload
            // runs at most three times before its error reaches the subscriber.
            trackingRepository.trackRetryUploadSS("Background")
            return@retry true
        }
    }

    data class Params(
        val media: MediaItem, val file: File, val progressListener: MediaUploadProgressListener
    )

    companion object {
        private const val UPLOAD_SHOPPABLE_STORY_MEDIA_RETRY = 2L
    }
}

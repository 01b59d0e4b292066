/*
 * Submits an uploaded shoppable story to the server as a Completable, along with its product SKUs
 * and optional associate. A failed submit is retried up to twice, and each retry is reported to
 * tracking first.
 */
package com.selvivo.hero.domain.interactor.shoppablestories

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.CompletableUseCase
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.entities.shoppablestories.ShoppableStoryUpload

import io.reactivex.Completable

import javax.inject.Inject

class SubmitShoppableStoryUseCase @Inject constructor(
    private val heroApi: HeroApi,
    private val trackingRepository: TrackingRepository
) : CompletableUseCase<SubmitShoppableStoryUseCase.Params>() {

    override fun execute(params: Params): Completable {
        return Completable.fromCallable {
            // The call is re-invoked on every retry because it sits inside fromCallable; its
            // return value is ignored. Duration is divided by 1000 as a Float, so 15500 becomes
            // 15.5.
            heroApi.submitShoppableStory(
                params.upload.blurHash,
                params.upload.thumbnailUrl,
                params.upload.url,
                (params.duration / 1000F),
                params.productSkus,
                params.assignToAssociateId
            )
        }
                .retry(SUBMIT_SHOPPABLE_STORY_RETRY) {
                    // Called only for a failure that will be retried; returning true always
                    // retries, so at most three submits run before the last error is passed on.
                    trackingRepository.trackRetryUploadSS("Background")
                    return@retry true
                }
    }

    data class Params(
        val upload: ShoppableStoryUpload,
        val duration: Long,
        val productSkus: List<String>,
        val assignToAssociateId: String?
    )

    companion object {
        private const val SUBMIT_SHOPPABLE_STORY_RETRY = 2L
    }
}

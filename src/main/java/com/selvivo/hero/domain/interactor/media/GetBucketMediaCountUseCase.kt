/*
 * Fetches a pair of counts for a bucket from the gallery provider, optionally limited by a
 * video-only flag, inside a deferred Single.
 */
package com.selvivo.hero.domain.interactor.media

import com.selvivo.hero.domain.feature.device.media.GalleryProvider
import com.selvivo.hero.domain.interactor.SingleUseCase
import io.reactivex.Single
import javax.inject.Inject

class GetBucketMediaCountUseCase @Inject constructor(private val galleryProvider: GalleryProvider) : SingleUseCase<GetBucketMediaCountUseCase.Params>() {
    /**
     * The provider decides what each Int of the Pair holds. This code only forwards it unchanged.
     */
    override fun execute(params: Params): Single<Pair<Int, Int>> =
            Single.fromCallable { galleryProvider.totalBucketMediaCount(params.bucketId, params.videoOnly) }

    data class Params(val bucketId: String, val videoOnly: Boolean)
}

/*
 * Loads one page of video gallery items for a bucket, the same way as GetAllDeviceMediaUseCase but
 * through allVideoMediaItems.
 */
package com.selvivo.hero.domain.interactor.media

import com.selvivo.hero.domain.feature.device.media.GalleryProvider
import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.entities.media.GalleryMediaItem
import io.reactivex.Single
import javax.inject.Inject

class GetVideoMediaUseCase @Inject constructor(private val galleryProvider: GalleryProvider) : SingleUseCase<GetVideoMediaUseCase.Params>() {
    /**
     * The provider query runs again on each subscription, offset is forwarded by name, and a
     * thrown exception becomes the Single's error.
     */
    override fun execute(params: Params): Single<List<GalleryMediaItem>> =
            Single.fromCallable { galleryProvider.allVideoMediaItems(params.bucketId, offset = params.offset) }

    data class Params(val bucketId: String, val offset: Int)
}

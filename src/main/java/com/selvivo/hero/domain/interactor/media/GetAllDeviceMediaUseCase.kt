/*
 * Loads one page of gallery media items for a bucket from the gallery provider, and waits to run
 * the query until something subscribes.
 */
package com.selvivo.hero.domain.interactor.media

import com.selvivo.hero.domain.feature.device.media.GalleryProvider
import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.entities.media.GalleryMediaItem
import io.reactivex.Single
import javax.inject.Inject

class GetAllDeviceMediaUseCase @Inject constructor(private val galleryProvider: GalleryProvider) : SingleUseCase<GetAllDeviceMediaUseCase.Params>() {
    /**
     * Each subscription runs the query again. Offset is passed by name, so its place in the
     * provider's parameter list does not matter here.
     */
    override fun execute(params: Params): Single<List<GalleryMediaItem>> =
            Single.fromCallable { galleryProvider.allMediaItems(params.bucketId, offset = params.offset) }

    data class Params(val bucketId: String, val offset: Int)
}

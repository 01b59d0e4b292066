/*
 * Builds a media item from a cache uri through media storage. Unlike the other lookups here, the
 * class is not open, so it cannot be subclassed.
 */
package com.selvivo.hero.domain.interactor.media

import com.selvivo.hero.domain.feature.device.media.MediaStorage
import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.entities.media.MediaItem
import io.reactivex.Single
import javax.inject.Inject

class GetMediaItemFromCacheUri @Inject constructor(val mediaStorage: MediaStorage) : SingleUseCase<GetMediaItemFromCacheUri.Params>() {
    /**
     * If the storage call returns null, RxJava 2's fromCallable emits a NullPointerException error
     * instead of a value.
     */
    override fun execute(params: Params): Single<MediaItem> =
            Single.fromCallable { mediaStorage.getMediaItemFromCacheUri(params.mediaStorageUri) }

    data class Params(val mediaStorageUri: String)
}

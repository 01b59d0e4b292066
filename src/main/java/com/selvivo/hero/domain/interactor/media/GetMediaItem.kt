/*
 * Resolves a media item from a media storage uri, and performs the lookup each time the returned
 * Single is subscribed.
 */
package com.selvivo.hero.domain.interactor.media

import com.selvivo.hero.domain.feature.device.media.MediaStorage
import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.entities.media.MediaItem
import io.reactivex.Single
import javax.inject.Inject

open class GetMediaItem @Inject constructor(val mediaStorage: MediaStorage) : SingleUseCase<GetMediaItem.Params>() {
    /**
     * Exceptions from the storage call surface through onError and do not propagate out of execute
     * itself.
     */
    override fun execute(params: Params): Single<MediaItem> =
            Single.fromCallable { mediaStorage.mediaItemForUri(params.mediaStorageUri) }

    data class Params(val mediaStorageUri: String)
}

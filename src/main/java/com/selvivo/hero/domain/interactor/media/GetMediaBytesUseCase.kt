/*
 * Reads a media item's content into a byte array through media storage, deferred until
 * subscription so the read runs on whichever scheduler it is subscribed on.
 */
package com.selvivo.hero.domain.interactor.media

import com.selvivo.hero.domain.feature.device.media.MediaStorage
import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.entities.media.MediaItem
import io.reactivex.Single
import javax.inject.Inject

open class GetMediaBytesUseCase @Inject constructor(val mediaStorage: MediaStorage) : SingleUseCase<GetMediaBytesUseCase.Params>() {
    /**
     * The full content comes back as one array, and a read failure arrives as onError.
     */
    override fun execute(params: Params): Single<ByteArray> =
            Single.fromCallable { mediaStorage.fromMediaItemToByteArray(params.mediaItem) }

    data class Params(val mediaItem: MediaItem)
}

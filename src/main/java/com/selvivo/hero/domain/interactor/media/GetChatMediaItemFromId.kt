/*
 * Looks up a stored media item by id, and runs the storage lookup lazily on subscription.
 */
package com.selvivo.hero.domain.interactor.media

import com.selvivo.hero.domain.feature.device.media.MediaStorage
import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.entities.media.MediaItem
import io.reactivex.Single
import javax.inject.Inject

open class GetChatMediaItemFromId @Inject constructor(val mediaStorage: MediaStorage) : SingleUseCase<GetChatMediaItemFromId.Params>() {
    /**
     * Under RxJava 2, a null result from the lookup makes fromCallable signal a
     * NullPointerException instead of emitting an item.
     */
    override fun execute(params: Params): Single<MediaItem> =
            Single.fromCallable { mediaStorage.mediaItemForId(params.id) }

    data class Params(val id: String)
}

/*
 * Wraps deleting one media item by uri in a Completable, so the storage call runs only when
 * subscribed and anything it throws reaches subscribers as an error.
 */
package com.selvivo.hero.domain.interactor.media

import com.selvivo.hero.domain.feature.device.media.MediaStorage
import com.selvivo.hero.domain.interactor.CompletableUseCase
import io.reactivex.Completable
import javax.inject.Inject

open class DeleteMediaItem @Inject constructor(val mediaStorage: MediaStorage) : CompletableUseCase<DeleteMediaItem.Params>() {
    override fun execute(params: Params): Completable =
            Completable.fromCallable { mediaStorage.deleteMediaItem(params.uri) }

    data class Params(val uri: String)
}

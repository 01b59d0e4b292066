/*
 * Removes a pending story by deleting its stored media file, unless it came from the gallery, and
 * then clearing its cache entry by database id.
 */
package com.selvivo.hero.domain.interactor.shoppablestories

import com.selvivo.hero.domain.feature.cache.shoppablestories.PendingShoppableStoryCache
import com.selvivo.hero.domain.feature.device.media.MediaStorage
import com.selvivo.hero.domain.interactor.CompletableUseCase
import com.selvivo.hero.entities.shoppablestories.PendingShoppableStory
import io.reactivex.Completable
import javax.inject.Inject

class DeletePendingShoppableStoryByIdUseCase @Inject constructor(
        private val pendingShoppableStoryCache: PendingShoppableStoryCache,
        private val mediaStorage: MediaStorage
) : CompletableUseCase<DeletePendingShoppableStoryByIdUseCase.Params>() {

    override fun execute(params: Params): Completable {
        return Completable.fromCallable {
            with(params.pendingShoppableStory) {
                // Media that came from the gallery is left on the device; only other media is
                // deleted.
                if (!addedFromGallery) {
                    mediaStorage.deleteMediaItem(mediaItem.mediaUri)
                }
                // Runs after the media deletion, so a failing delete throws first and leaves the
                // cache entry in place.
                pendingShoppableStoryCache.clearById(databaseId)
            }
        }
    }

    data class Params(val pendingShoppableStory: PendingShoppableStory)
}

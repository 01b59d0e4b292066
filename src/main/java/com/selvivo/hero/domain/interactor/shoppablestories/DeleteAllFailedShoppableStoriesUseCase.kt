/*
 * Deletes the stored media of every failed pending shoppable story, then clears those entries from
 * the pending cache, when the Completable runs.
 */
package com.selvivo.hero.domain.interactor.shoppablestories

import com.selvivo.hero.domain.feature.cache.shoppablestories.PendingShoppableStoryCache
import com.selvivo.hero.domain.feature.device.media.MediaStorage
import com.selvivo.hero.domain.interactor.CompletableUseCase
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Gives up on every story whose upload failed: deletes their cached videos, then the entries.
 */
open class DeleteAllFailedShoppableStoriesUseCase @Inject constructor(
    private val pendingShoppableStoryCache: PendingShoppableStoryCache,
    private val mediaStorage: MediaStorage
) : CompletableUseCase<Void?>() {

    override fun execute(params: Void?): Completable = Completable.fromCallable {
        // Media goes first because the entries hold the only list of these uris; if a deletion
        // throws, the entries stay and a later run reads them again.
        pendingShoppableStoryCache.getAllFailedShoppableStoryCachedUri().forEach { mediaStorage.deleteMediaItem(it) }
        pendingShoppableStoryCache.clearAllFailedShoppableStory()
    }
}

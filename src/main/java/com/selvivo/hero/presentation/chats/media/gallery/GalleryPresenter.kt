/*
 * Shows the photo stream in one pass. showPhotoStream clears the list and shows the camera tile on
 * the calling thread. It then reads the recent media from GalleryProvider on the IO scheduler and
 * delivers the items on the UI scheduler. If the read fails, the camera tile is hidden again and a
 * generic error is shown, so the view keeps neither the tile nor any items.
 */
package com.selvivo.hero.presentation.chats.media.gallery

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.device.media.GalleryProvider
import com.selvivo.hero.entities.media.MediaItem
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import io.reactivex.Single
import timber.log.Timber
import javax.inject.Inject

/**
 * The composer's photo stream: the live camera tile followed by the device's most recent media.
 */
class GalleryPresenter @Inject constructor(
    @IO private val ioScheduler: Scheduler,
    @UI private val uiScheduler: Scheduler,
    private val galleryProvider: GalleryProvider
) : BasePresenter<GalleryPresenter.View>() {

    fun showPhotoStream() {
        // Clearing first means a repeated call starts from an empty list instead of adding to the
        // earlier items.
        view?.clearGalleryItems()
        view?.showCameraPreview()
        addToDisposables(
            Single.fromCallable<List<MediaItem>> { galleryProvider.recentItems() }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ view?.showGalleryItems(it) }, {
                    Timber.e(it, "Unable to load recent media")
                    view?.hideCameraPreview()
                    view?.showGenericError()
                })
        )
    }

    interface View : BaseView {
        fun showCameraPreview()
        fun hideCameraPreview()
        fun showGalleryItems(mediaItems: List<MediaItem>)
        fun clearGalleryItems()
    }
}

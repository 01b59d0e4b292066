/*
 * Drives a sheet for picking a profile picture from the camera or the gallery, and sends each
 * button or cancel event to the matching view action. Gallery bytes are saved through
 * SaveMediaItem and then go to a preview-and-crop step. A camera URI is resolved through
 * GetMediaItem and returned straight away with dismissWithPicture. Each successful load is stored
 * in mediaItem, which usePictureClicked later passes back. Both loads run on the IO scheduler and
 * deliver on the UI scheduler.
 */
package com.selvivo.hero.presentation.onboarding.profilesetup.picture

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.interactor.media.GetMediaItem
import com.selvivo.hero.domain.interactor.media.SaveMediaItem
import com.selvivo.hero.entities.media.MediaItem
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import javax.inject.Inject
import timber.log.Timber

class ChoosePictureSheetPresenter @Inject constructor(
        @IO val ioScheduler: Scheduler,
        @UI val uiScheduler: Scheduler,
        val getMediaItem: GetMediaItem,
        val saveMediaItem: SaveMediaItem
) : BasePresenter<ChoosePictureSheetPresenter.View>() {

    /**
     * Holds the last picture produced by either load. It stays null until one succeeds, and while
     * it is null usePictureClicked does nothing.
     */
    var mediaItem: MediaItem? = null

    fun takePictureClicked() {
        view?.takePicture()
    }

    fun retakePicture() {
        view?.takePicture()
    }

    fun usePictureClicked() {
        val media = mediaItem ?: return
        view?.dismissWithPicture(media)
    }

    fun choosePictureClicked() {
        view?.choosePicture()
    }

    /**
     * A cancelled crop sends the user back to the source they came from: gallery cancels reopen
     * the chooser, and camera cancels reopen the camera.
     */
    fun cropGalleryPictureCancelled() {
        view?.choosePicture()
    }

    fun cropCameraPictureCancelled() {
        view?.takePicture()
    }

    fun pictureChosenFromGallery(pictureData: ByteArray) {
        val disposable = saveMediaItem.execute(SaveMediaItem.Params(pictureData))
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ result ->
                    mediaItem = result
                    // Unlike the camera path, gallery results go through preview and crop before
                    // the sheet is dismissed.
                    view?.previewAndCropImage(mediaItem = result, fromGallery = true)
                }, { error ->
                    Timber.e(error, "Unable to save picture from gallery")

                    view?.showGenericError()
                })

        disposeOnDestroy(disposable)
    }

    fun pictureChosenFromCamera(uri: String) {
        GetMediaItem
                .Params(mediaStorageUri = uri)
                .let { getMediaItem.execute(it) }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ result ->
                    mediaItem = result
                    view?.dismissWithPicture(mediaItem = result)
                }, { error ->
                    Timber.e(error, "Unable to get media item for chosen picture")
                    view?.showGenericError()
                })
                .let { disposable ->
                    disposeOnDestroy(disposable)
                }
    }

    interface View : BaseView {

        fun dismissWithPicture(mediaItem: MediaItem)

        fun choosePicture()

        fun takePicture()

        fun previewAndCropImage(mediaItem: MediaItem, fromGallery: Boolean)
    }
}

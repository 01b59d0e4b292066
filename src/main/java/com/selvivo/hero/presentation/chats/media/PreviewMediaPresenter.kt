/*
 * Loads a stored media item for preview and shows it as a plain image, an image to crop, or a
 * video. On cancel it deletes the stored item. On use it accepts the item, optionally after the
 * view crops it to a square and the cropped bytes are saved. The expected order is: start, then
 * useMediaClicked, and with cropping, handleCroppedImage. Both cancelMediaClicked and
 * handleCroppedImage depend on mediaItem having been loaded by start. All storage work runs on the
 * IO scheduler, and its results reach the view on the UI scheduler.
 */
package com.selvivo.hero.presentation.chats.media

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.extensions.isNotNull
import com.selvivo.hero.domain.interactor.media.DeleteMediaItem
import com.selvivo.hero.domain.interactor.media.GetMediaItem
import com.selvivo.hero.domain.interactor.media.SaveMediaItem
import com.selvivo.hero.entities.media.MediaItem
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import timber.log.Timber
import javax.inject.Inject

class PreviewMediaPresenter @Inject constructor(
    @IO val ioScheduler: Scheduler,
    @UI val uiScheduler: Scheduler,
    val getMediaItem: GetMediaItem,
    val saveMediaItem: SaveMediaItem,
    val deleteMediaItem: DeleteMediaItem
): BasePresenter<PreviewMediaPresenter.View>() {

  /**
   * Null until the load in start succeeds. It stays null if that load fails.
   */
  private var mediaItem: MediaItem? = null
  private var cropToSquare = false

  fun start(mediaStorageUri: String, cropToSquare: Boolean = false) {
    this.cropToSquare = cropToSquare

    getMediaItem.execute(GetMediaItem.Params(mediaStorageUri))
        .subscribeOn(ioScheduler)
        .observeOn(uiScheduler)
        .subscribe( { item ->
          this.mediaItem = item
          // cropToSquare only affects images. Videos always go to showVideo.
          if (item.type == MediaItem.Type.Image) {
            if (cropToSquare) {
              view?.showImageForCropping(item)
            } else {
              view?.showImage(item)
            }
          } else {
            view?.showVideo(item)
          }
        },
            { error ->
              Timber.e(error, "Unable to load preview chat media")
              view?.showPreviewPhotoError()
            }
        ).let { disposeOnDestroy(it) }
  }

  fun cancelMediaClicked() {
    // If no item was loaded there is nothing to delete, so the view is dismissed at once.
    if (mediaItem.isNotNull()) {
      deleteMediaItem.execute(DeleteMediaItem.Params(mediaItem!!.mediaUri))
          .subscribeOn(ioScheduler)
          .observeOn(uiScheduler)
          .subscribe( {
            view?.dismiss()
          },
              { error ->
                Timber.e(error, "Failure deleting chat media")
                // The view is dismissed even when the delete fails. The error is only logged.
                view?.dismiss()
              }
          ).let { disposeOnDestroy(it) }
    } else {
      view?.dismiss()
    }
  }

  fun useMediaClicked() {
    if (cropToSquare) {
      // With cropping on, the view is asked to crop instead of being dismissed. dismissAndUseImage
      // then follows only a successful save in handleCroppedImage.
      view?.cropImage()
    } else {
      view?.dismissAndUseImage()
    }
  }

  fun handleCroppedImage(image: ByteArray) {
    if (mediaItem.isNotNull()) {
      // The cropped bytes are saved along with the loaded item's mediaUri. The view is dismissed
      // only after this save succeeds.
      saveMediaItem.execute(SaveMediaItem.Params(image, null,null, mediaItem!!.mediaUri))
          .subscribeOn(ioScheduler)
          .observeOn(uiScheduler)
          .subscribe( {
            view?.dismissAndUseImage()
          },
              { error ->
                Timber.e(error, "Unable to save cropped image")
                // A failed save keeps the screen open and shows the crop error.
                view?.showCropImageError()
              }
          ).let { disposeOnDestroy(it) }
    } else {
      view?.showCropImageError()
    }
  }

  interface View: BaseView {
    fun showImage(mediaItem: MediaItem)
    fun showImageForCropping(mediaItem: MediaItem)
    fun showVideo(mediaItem: MediaItem)
    fun showPreviewPhotoError()
    fun cropImage()
    fun showCropImageError()
    fun dismissAndUseImage()
    fun dismiss()
  }
}

/*
 * Shows one chat media item in a gallery, either from a locally cached file or from its remote
 * URL. It also records whether the item shown is an image or a video, which isVideo reports.
 * Videos always load from the web. Other items try the cache first and fall back to the web if the
 * cached file is empty or the read fails. The cache read runs on the IO scheduler, and its result
 * is delivered on the UI scheduler.
 */
package com.selvivo.hero.presentation.chats.media

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.extensions.isNotNull
import com.selvivo.hero.domain.interactor.media.GetMediaItemFromCacheUri
import com.selvivo.hero.entities.contacts.MediaMessageData
import com.selvivo.hero.entities.media.MediaItem
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import javax.inject.Inject

class MediaGalleryItemPresenter @Inject constructor(
    @IO val ioScheduler: Scheduler,
    @UI val uiScheduler: Scheduler,
    private val getMediaItem: GetMediaItemFromCacheUri):
    BasePresenter<MediaGalleryItemPresenter.View>() {

  /**
   * Empty until something is shown. It is then set only to TYPE_VIDEO or TYPE_IMAGE, never to
   * TYPE_PHOTO.
   */
  private var type = ""

  fun setItem(media: MediaMessageData) {
    // Order matters here. The video check comes first, so a video that has a cacheUri still loads
    // from mediaUrl.
    when {
      media.isVideo() -> showMediaFromWeb(media)
      media.cacheUri.isNotNull() -> showMediaFromCache(media)
      else -> {
          showMediaFromWeb(media)
      }
    }
  }

  private fun showMediaFromCache(media: MediaMessageData) {
    getMediaItem.execute(GetMediaItemFromCacheUri.Params(media.cacheUri!!))
        .subscribeOn(ioScheduler)
        .observeOn(uiScheduler)
        .subscribe( { mediaItem ->
          // An empty cached file falls back to the remote media
          if (mediaItem.fileSize == 0L) {
            showMediaFromWeb(media)
          } else {
            if (mediaItem.type == MediaItem.Type.Image) {
              type = TYPE_IMAGE
              view?.showImage(mediaItem.mediaUri)
            } else {
              type = TYPE_VIDEO
              view?.showVideo("file://${mediaItem.mediaUri}")
            }
          }
        },
            {
              // Any error while reading the cache falls back to the remote copy.
              showMediaFromWeb(media)
            }
        ).let { disposeOnDestroy(it) }
  }

  private fun showMediaFromWeb(media: MediaMessageData) {
    // A media.type other than video, photo or image shows nothing and leaves type unchanged.
    when (media.type) {
      TYPE_VIDEO -> {
        type = TYPE_VIDEO
        view?.showVideo(media.mediaUrl)
      }
      // "photo" and "image" are both shown as images.
      TYPE_PHOTO, TYPE_IMAGE -> {
        type = TYPE_IMAGE
        view?.showImage(media.mediaUrl)
      }
    }
  }

  fun isVideo(): Boolean{
    return type == TYPE_VIDEO
  }

  interface View: BaseView {
    fun showImage(mediaUrl: String)
    fun showVideo(mediaUrl: String)
  }

  companion object {
    private const val TYPE_VIDEO = "video"
    private const val TYPE_PHOTO = "photo"
    private const val TYPE_IMAGE = "image"
  }

}

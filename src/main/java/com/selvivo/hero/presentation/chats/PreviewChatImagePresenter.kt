/*
 * Drives a chat image preview screen. A media item or URL is handed straight to the view, while a
 * cache URI is first resolved through GetChatMediaItemFromId and, if that fails, through
 * GetMediaItem. Both lookups run on the IO scheduler and deliver on the UI scheduler, and every
 * view call is skipped when no view is attached.
 */
package com.selvivo.hero.presentation.chats

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.interactor.media.GetChatMediaItemFromId
import com.selvivo.hero.domain.interactor.media.GetMediaItem
import com.selvivo.hero.entities.media.MediaItem
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView

import io.reactivex.Scheduler

import javax.inject.Inject

class PreviewChatImagePresenter @Inject constructor(
        @IO val ioScheduler: Scheduler,
        @UI val uiScheduler: Scheduler,
        val getChatMediaItemFromId: GetChatMediaItemFromId,
        val getMediaItem: GetMediaItem)
    : BasePresenter<PreviewChatImagePresenter.View>() {

    fun setMediaItem(mediaItem: MediaItem) {
        view?.showMedia(mediaItem)
    }

    fun setMediaFromUrl(url: String) {
        view?.showMediaFromUrl(url)
    }

    fun setMediaFromCacheUri(uri: String) {
        // The URI is passed unchanged as the lookup key. On success the result is shown; on error
        // the fallback runs instead of an error message.
        getChatMediaItemFromId.execute(GetChatMediaItemFromId.Params(uri))
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                        {
                            view?.showMedia(it)
                        },
                        {
                            // Error, lets get the data manually
                            it.printStackTrace()
                            // Only the fallback's own failure reaches showGenericError, so a URI
                            // failing both lookups produces one error.
                            getMediaItemFallback(uri)
                        })
                .addToDisposables()
    }

    private fun getMediaItemFallback(uri: String) {
        getMediaItem.execute(GetMediaItem.Params(uri))
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                        {
                            view?.showMedia(it)
                        },
                        {
                            it.printStackTrace()
                            view?.showGenericError()
                        }
                )
                .addToDisposables()
    }

    fun closeClicked() {
        view?.dismiss()
    }

    /**
     * showMediaFromUrl receives the URL directly, with no lookup on either use case.
     */
    interface View : BaseView {
        fun showMedia(mediaItem: MediaItem)
        fun showMediaFromUrl(url: String)
        fun dismiss()
    }

}

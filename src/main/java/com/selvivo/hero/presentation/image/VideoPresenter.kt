package com.selvivo.hero.presentation.image

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.twilio.TwilioManager
import com.selvivo.hero.domain.feature.twilio.TwilioMediaProgressListener
import com.selvivo.hero.domain.interactor.media.GetMediaItem
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import timber.log.Timber
import javax.inject.Inject

class VideoPresenter @Inject constructor(
    @IO val ioScheduler: Scheduler,
    @UI val uiScheduler: Scheduler,
    private val twilioManager: TwilioManager,
    private val getMediaItem: GetMediaItem
) : BasePresenter<VideoPresenter.View>() {

    /**
     * First attempt to fetch the video from storage
     * In the case that it was not possible it will trigger
     *  remote download of the video from Twilio
     */
    fun getMediaFromStorage(mediaUri: String, messageIndex: Long) {
        val params = GetMediaItem.Params(mediaUri)
        val disposable = getMediaItem.execute(params)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ mediaItem ->
                getView()?.showMedia("file://${mediaItem.mediaUri}")
            }, { error ->
                Timber.e(error, "Unable to load preview chat media")
                // Any error triggers the fallback, not just a missing file, so a storage fault
                // also leads to a remote download.
                getMediaFromTwilio(messageIndex)
            })
        disposeOnDestroy(disposable)
    }

    fun getMediaFromTwilio(messageIndex: Long) {
        // With no current conversation the ?. call skips the download, and the view receives
        // neither media nor an error.
        val ctx = twilioManager.currentConversation()
        ctx?.downloadMedia(
            messageIndex,
            object : TwilioMediaProgressListener {
                override fun onCompleted(mediaUrl: String) {
                    Timber.v("twilio - show media with url: $mediaUrl")
                    getView()?.showMedia(mediaUrl)
                }

                override fun onFail() {
                    Timber.v("twilio - get media url failed")
                    getView()?.showGenericError()
                }

            }
        )
    }


    fun showMediaFromUrl(url: String) {
        getView()?.showMedia(url)
    }

    interface View: BaseView {
        fun showMedia(url: String)
    }

}

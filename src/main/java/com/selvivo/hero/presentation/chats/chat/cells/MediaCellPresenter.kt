/*
 * Presents one photo or video cell that the feed list reuses across messages. bind resets the cell
 * for a message: it picks the content rating to show, then either shows a cached local file or
 * asks the current Twilio conversation to download the media by its message index. messageId is
 * the shared state that ties asynchronous download callbacks to the message the cell shows, and a
 * result for a message the cell no longer shows is dropped. Choosing to view hidden content is
 * tracked and remembered until the cell binds a different message; mediaUrl is set only once media
 * is shown, so clicks before then do nothing.
 */
package com.selvivo.hero.presentation.chats.chat.cells

import com.selvivo.hero.domain.feature.twilio.TwilioManager
import com.selvivo.hero.domain.feature.twilio.TwilioMediaProgressListener
import com.selvivo.hero.domain.repositories.LiveChatRepository
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.entities.conversations.response.MessageExplicitRatingType
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import timber.log.Timber
import javax.inject.Inject

/**
 * The photo and video cells of the chat feed: shows the cached file, or downloads the media from
 * Twilio by message index, and hides content the explicit filter rated until the user views it.
 */
class MediaCellPresenter @Inject constructor(
    private val twilioManager: TwilioManager,
    private val liveChatRepository: LiveChatRepository,
    private val trackingRepository: TrackingRepository
) : BasePresenter<MediaCellPresenter.View>() {

    /**
     * Compared on each bind and in each download callback to tell a new message from a rebind of
     * the same one.
     */
    private var messageId: String = ""
    private var mediaUrl: String? = null
    private var contentViewed = false

    // region - Bind

    fun bind(messageId: String, messageIndex: Long, cacheUri: String?, rating: MessageExplicitRatingType, you: Boolean) {
        // A recycled cell starts over, so a new message is never shown as already viewed.
        if (this.messageId != messageId) contentViewed = false
        this.messageId = messageId
        // Cleared so a click during a new download cannot open the previous message's media.
        mediaUrl = null
        // For example, a WARNING image sent by this user, one the user already chose to view, or
        // any image while the filter is off shows as SAFE; only others' media keeps its rating.
        showRating(if (you || contentViewed || !liveChatRepository.isExplicitFilterEnabled) MessageExplicitRatingType.SAFE else rating)

        if (cacheUri != null) {
            // The cache path gets the file scheme prefixed; no progress is shown because nothing
            // needs loading.
            showMedia("file://$cacheUri")
        } else {
            downloadMedia(messageIndex)
        }
    }

    private fun downloadMedia(messageIndex: Long) {
        val conversation = twilioManager.currentConversation()
        if (conversation == null) {
            getView()?.showError()
            return
        }
        getView()?.showProgress()
        // Captured so the callbacks can tell, when they fire, whether the cell still shows this
        // message.
        val requestedId = messageId
        conversation.downloadMedia(messageIndex, object : TwilioMediaProgressListener {
            override fun onCompleted(mediaUrl: String) {
                // The cell may have been rebound to another message while downloading.
                if (requestedId == messageId) showMedia(mediaUrl)
            }

            override fun onFail() {
                // Logged even after the cell has moved on; only the view update is skipped then.
                Timber.w("Unable to download chat media of message $requestedId")
                if (requestedId == messageId) {
                    getView()?.hideProgress()
                    getView()?.showError()
                }
            }
        })
    }

    private fun showMedia(url: String) {
        mediaUrl = url
        getView()?.hideProgress()
        getView()?.showMedia(url)
    }

    private fun showRating(rating: MessageExplicitRatingType) {
        when (rating) {
            MessageExplicitRatingType.SAFE -> getView()?.showContentSafe()
            MessageExplicitRatingType.WARNING -> getView()?.showContentWarning()
            MessageExplicitRatingType.BLOCKED -> getView()?.showContentBlocked()
            MessageExplicitRatingType.UNRATED -> getView()?.showContentPendingRating()
        }
    }

    // endregion

    // region - Actions

    fun onViewAnyway() {
        // The tracking call goes first; the flag then survives rebinds of the same message, so
        // scrolling back keeps the content visible.
        trackingRepository.trackInappropriateContentViewAnyway(liveChatRepository.getConversationObjectId(), messageId)
        contentViewed = true
        getView()?.showContentSafe()
    }

    fun mediaClicked() {
        // Null while loading or after a failed download, so a click then does nothing.
        mediaUrl?.let { getView()?.openMedia(it) }
    }

    // endregion

    interface View : BaseView {
        fun showContentSafe()
        fun showContentPendingRating()
        fun showContentWarning()
        fun showContentBlocked()
        fun showMedia(url: String)
        fun openMedia(url: String)
        fun showProgress()
        fun hideProgress()
        fun showError()
    }
}

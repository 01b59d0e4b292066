/*
 * Decides how a media message cell is shown: revealed, behind a warning, blocked or pending a
 * rating. bind stores the message, its id and ownership, then sends videos straight to display and
 * photos through the explicit-content check, which reads those stored fields. onViewAnyway records
 * the override and marks the media viewed, so later rating checks treat it as safe.
 */
package com.selvivo.hero.presentation.chats.chat.cells

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.repositories.LiveChatRepository
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.entities.contacts.MediaMessageData
import com.selvivo.hero.entities.conversations.response.MessageExplicitRatingType
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView

import io.reactivex.Scheduler

import javax.inject.Inject

class MediaAttachmentCellPresenter @Inject constructor(
    @IO val ioScheduler: Scheduler,
    @UI val uiScheduler: Scheduler,
    private val liveChatRepository: LiveChatRepository,
    private val trackingRepository: TrackingRepository
) : BasePresenter<MediaAttachmentCellPresenter.View>() {

    /**
     * True when the message is the user's own; such photos skip the explicit-content check.
     */
    private var you = false
    private var media: MediaMessageData? = null
    private var messageId: String = ""
    private var uri: String? = null

    fun bind(message: MediaMessageData, messageId: String, you: Boolean) {
        // The fields are assigned before the display calls because getContentRating reads media
        // and you from them rather than from arguments.
        this.you = you
        this.messageId = messageId
        this.media = message
        uri = message.mediaUrl

        if (message.isVideo()) {
            showVideoMedia(message.mediaUrl)
        } else {
            showPhotoMedia(message.mediaUrl, you)
        }
    }

    /**
     * Videos are never rated: they are shown as safe straight away and the progress indicator is
     * hidden.
     */
    private fun showVideoMedia(uri: String) {
        view?.showContentSafe()
        view?.showVideoMedia(uri)
        view?.hideProgress()
    }

    private fun showPhotoMedia(uri: String, you: Boolean) {
        if (you) {
            view?.showContentSafe()
        } else {
            checkExplicitContent()
        }

        view?.showMedia(uri)
    }

    private fun checkExplicitContent() {
        when (getContentRating()) {
            MessageExplicitRatingType.SAFE -> {
                view?.showContentSafe()
            }

            MessageExplicitRatingType.WARNING -> {
                view?.showContentWarning()
            }

            MessageExplicitRatingType.BLOCKED -> {
                view?.showContentBlocked()
            }

            MessageExplicitRatingType.UNRATED -> {
                view?.showContentPendingRating()
            }

            else -> Unit
        }
    }

    fun getContentRating(): MessageExplicitRatingType {
        // Checks run in order: media already viewed anyway is safe, as is any media when the
        // explicit filter is off or the message is the user's own; only otherwise does the stored
        // filter rating decide.
        return when {
            media?.contentViewed == true -> MessageExplicitRatingType.SAFE
            !liveChatRepository.isExplicitFilterEnabled || you -> MessageExplicitRatingType.SAFE
            else -> MessageExplicitRatingType.withType(media?.contentFilterExplicit?.rating)
        }
    }

    fun onViewAnyway() {
        trackingRepository.trackInappropriateContentViewAnyway(
            liveChatRepository.getConversationObjectId(),
            messageId
        )
        // Sets the flag on the shared message object, so binding this same object again yields
        // SAFE from getContentRating.
        media?.contentViewed = true
        view?.showContentSafe()
    }

    fun showMediaInGallery() {
        media?.let {
            view?.showMediaInGallery(it)
        }
    }

    interface View : BaseView {
        fun showContentSafe()
        fun showContentPendingRating()
        fun showContentWarning()
        fun showContentBlocked()
        fun showMedia(uri: String)
        fun showVideoMedia(uri: String)
        fun showMediaInGallery(media: MediaMessageData)
        fun showProgress()
        fun hideProgress()
        fun showError()
    }
}

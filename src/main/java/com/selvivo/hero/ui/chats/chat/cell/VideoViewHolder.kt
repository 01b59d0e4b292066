/*
 * Binds a video message through MediaCellPresenter in the same way as the photo cell, but there is
 * no content filter, so the rating only shows or hides the play button. The presenter loads a
 * preview frame through showMedia and drives the progress bar. When the preview area is tapped,
 * the presenter may open the video in the gallery screen through openMedia. The overridden view
 * properties give BaseChatViewHolder this layout's avatar, name, status, time and reaction views.
 */
package com.selvivo.hero.ui.chats.chat.cell

import android.view.View
import com.bumptech.glide.Glide
import com.selvivo.hero.databinding.ChatCellVideoBinding
import com.selvivo.hero.entities.conversations.messages.BaseMessage
import com.selvivo.hero.entities.conversations.messages.ChatItemType
import com.selvivo.hero.entities.conversations.messages.MessageAuthor
import com.selvivo.hero.entities.conversations.messages.VideoMessage
import com.selvivo.hero.entities.contacts.MediaMessageData
import com.selvivo.hero.presentation.chats.chat.cells.MediaCellPresenter
import com.selvivo.hero.ui.chats.media.MediaGalleryActivity

/**
 * Video bubble: a preview frame with a play button that opens the video in a player.
 * The layout has no content filter, so the rating only decides whether play is offered.
 */
class VideoViewHolder(
    private val presenter: MediaCellPresenter,
    private val binding: ChatCellVideoBinding,
    cellParams: CellParams
) : BaseChatViewHolder(binding.root, cellParams), MediaCellPresenter.View {

    override fun bind(item: BaseMessage, data: List<ChatItemType>) {
        // The base class binds the shared parts before the presenter is subscribed and given the
        // message's id, index, cached URI, rating and sender.
        super.bind(item, data)
        presenter.subscribe(this)
        val message = item as VideoMessage
        val you = MessageAuthor.getAuthor(item, params.conversation, params.agent, params.contact) == MessageAuthor.You
        presenter.bind(message.params.id, message.params.index, message.params.cacheUri, message.rating, you)
        // The whole preview area forwards taps to the presenter, not just the play icon.
        binding.imageLayout.setOnClickListener { presenter.mediaClicked() }
    }

    override fun unbind() = presenter.unsubscribe()

    // region - MediaCellPresenter.View

    override fun showContentSafe() {
        binding.play.visibility = View.VISIBLE
    }

    /**
     * A pending or warning rating still offers play, because nothing covers the preview.
     */
    override fun showContentPendingRating() = showContentSafe()

    override fun showContentWarning() = showContentSafe()

    /**
     * Only a blocked rating hides play, and the preview frame itself is not hidden.
     */
    override fun showContentBlocked() {
        binding.play.visibility = View.GONE
    }

    override fun showMedia(url: String) {
        Glide.with(binding.videoPreview).load(url).into(binding.videoPreview)
    }

    override fun openMedia(url: String) {
        // Wraps the URL as a one-item list marked as video and opens the gallery at index 0.
        val media = MediaMessageData(cacheUri = null, filename = "", contentType = "", mediaUrl = url, type = "video")
        itemView.context.startActivity(MediaGalleryActivity.getIntent(itemView.context, listOf(media), 0))
    }

    override fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * An error only stops the spinner.
     */
    override fun showError() = hideProgress()

    override fun showGenericError() = showError()

    // endregion

    override val rootView get() = binding.root
    override val avatarContainer get() = binding.avatarContainer
    override val avatarView get() = binding.avatar
    override val avatarInitial get() = binding.profileLetter
    override val nameView get() = binding.name
    override val statusView get() = binding.status
    override val timeAgoView get() = binding.timeAgo
    override val container get() = binding.imageLayout
    override val addReactionView get() = binding.addReaction
    override val reactionView get() = binding.reaction
    override val reactionGuideline get() = binding.guideline
}

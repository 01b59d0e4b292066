/*
 * Binds a photo message through MediaCellPresenter. bind passes the presenter the message id,
 * index, cached URI, rating and whether the associate sent it. The presenter then calls back to
 * load the image, toggle the progress bar and choose how much of the content filter to show. Taps
 * on the image and on view anyway go to the presenter, which may open the gallery screen through
 * openMedia. The overridden view properties give BaseChatViewHolder this layout's avatar, name,
 * status, time and reaction views.
 */
package com.selvivo.hero.ui.chats.chat.cell

import android.view.View
import com.bumptech.glide.Glide
import com.selvivo.hero.databinding.ChatCellPhotoBinding
import com.selvivo.hero.entities.conversations.messages.BaseMessage
import com.selvivo.hero.entities.conversations.messages.ChatItemType
import com.selvivo.hero.entities.conversations.messages.MessageAuthor
import com.selvivo.hero.entities.conversations.messages.PhotoMessage
import com.selvivo.hero.entities.contacts.MediaMessageData
import com.selvivo.hero.presentation.chats.chat.cells.MediaCellPresenter
import com.selvivo.hero.ui.chats.media.MediaGalleryActivity

/**
 * Photo bubble. Content the explicit filter rated is covered by the blurred filter view until the
 * user taps "view anyway".
 */
class PhotoViewHolder(
    private val presenter: MediaCellPresenter,
    private val binding: ChatCellPhotoBinding,
    cellParams: CellParams
) : BaseChatViewHolder(binding.root, cellParams), MediaCellPresenter.View {

    override fun bind(item: BaseMessage, data: List<ChatItemType>) {
        // The base class binds its shared parts before the presenter is subscribed and given the
        // media data.
        super.bind(item, data)
        presenter.subscribe(this)
        val message = item as PhotoMessage
        // True only when the associate wrote the message.
        val you = MessageAuthor.getAuthor(item, params.conversation, params.agent, params.contact) == MessageAuthor.You
        presenter.bind(message.params.id, message.params.index, message.params.cacheUri, message.rating, you)
        // Listeners are set again on each bind, so a reused holder reports taps to the presenter
        // for its current message.
        binding.image.setOnClickListener { presenter.mediaClicked() }
        binding.contentFilterViewAnyway.setOnClickListener { presenter.onViewAnyway() }
    }

    override fun unbind() = presenter.unsubscribe()

    // region - MediaCellPresenter.View

    override fun showContentSafe() = showFilter(false)

    override fun showContentPendingRating() = showFilter(true)

    override fun showContentWarning() = showFilter(true)

    /**
     * showFilter(true) must run first because it makes view anyway visible; the next line then
     * hides that button, so blocked content has no way to be revealed.
     */
    override fun showContentBlocked() {
        showFilter(true)
        binding.contentFilterViewAnyway.visibility = View.GONE
    }

    /**
     * Keeps the filter, both blur layers and the view anyway button in step; a safe rating hides
     * all four.
     */
    private fun showFilter(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        binding.contentFilterView.visibility = visibility
        binding.blurImage.visibility = visibility
        binding.blurForeground.visibility = visibility
        binding.contentFilterViewAnyway.visibility = visibility
    }

    override fun showMedia(url: String) {
        // The same URL feeds both the sharp image and the blurred copy that sits under the filter.
        Glide.with(binding.image).load(url).into(binding.image)
        Glide.with(binding.blurImage).load(url).into(binding.blurImage)
    }

    override fun openMedia(url: String) {
        // Wraps the single URL as a one-item photo list and opens the gallery at index 0.
        val media = MediaMessageData(cacheUri = null, filename = "", contentType = "", mediaUrl = url, type = "photo")
        itemView.context.startActivity(MediaGalleryActivity.getIntent(itemView.context, listOf(media), 0))
    }

    override fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * An error only stops the spinner; no error view is shown.
     */
    override fun showError() = hideProgress()

    override fun showGenericError() = showError()

    // endregion

    override val rootView get() = binding.root
    /**
     * These map this layout's views onto the abstract view members of BaseChatViewHolder.
     */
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

/*
 * Binds the parts shared by all message bubbles. Bind subscribes this holder's
 * BaseChatMessagePresenter and hands it the message and the whole feed; the presenter answers
 * through the View methods here to set avatar, name, time, status, alignment, background and
 * reactions. Subclasses supply the concrete views through the abstract properties and may swap the
 * bubble drawables through the open background methods. The customer name is pushed both into the
 * inherited field and into the presenter. A picked reaction travels from the picker to the
 * presenter and then back out through the shared reaction repository.
 */
package com.selvivo.hero.ui.chats.chat.cell

import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.selvivo.hero.R
import com.selvivo.hero.entities.conversations.Reaction
import com.selvivo.hero.entities.conversations.messages.BaseMessage
import com.selvivo.hero.entities.conversations.messages.ChatItemType
import com.selvivo.hero.presentation.chats.chat.cells.BaseChatMessagePresenter
import com.selvivo.hero.ui.chats.reaction.ReactionDisplayer
import timber.log.Timber

/**
 * Base of the message bubbles (text, product, invitation): author avatar and name, time and
 * delivery state, left/right alignment, bubble background by cluster position, and reactions.
 * The decisions are BaseChatMessagePresenter's; this class applies them to the views its
 * subclass names.
 */
abstract class BaseChatViewHolder(
    view: View,
    protected val params: CellParams
) : BaseCellViewHolder(view), BaseChatMessagePresenter.View {

    /**
     * Built once per holder and reused on every bind; init takes everything from CellParams, so
     * all holders made with one params object share the same conversation, agent, formatter,
     * contact and reaction repository.
     */
    protected val basePresenter = BaseChatMessagePresenter().apply {
        init(params.conversation, params.agent, params.timeFormatter, params.contact, params.reactionRepository)
    }

    /**
     * Each subclass points these at views in its own layout; the base class reaches the views only
     * through these properties.
     */
    abstract val rootView: View
    abstract val avatarContainer: View
    abstract val avatarView: ImageView
    abstract val avatarInitial: TextView
    abstract val nameView: TextView
    abstract val statusView: TextView
    abstract val timeAgoView: TextView
    abstract val container: View
    abstract val addReactionView: View
    abstract val reactionView: TextView
    abstract val reactionGuideline: View

    override fun bind(item: BaseMessage, data: List<ChatItemType>) {
        // Subscribed on each bind, because a recycled holder may now be showing a different
        // message.
        basePresenter.subscribe(this)
        basePresenter.bindMessage(item, data)
        // Highlighted messages are dimmed to 0.7 alpha. Every other bind resets alpha to 1, so a
        // recycled holder does not stay dimmed.
        container.alpha = if (item.highlighted) HIGHLIGHT_ALPHA else 1f
    }

    /**
     * Stored in both places: the protected field serves subclasses, and the presenter gets it for
     * its later callbacks.
     */
    override fun updateCustomerName(customerName: String) {
        super.updateCustomerName(customerName)
        basePresenter.updateCustomerName(customerName)
    }

    // region - Backgrounds (subclasses with their own bubble drawables override these)

    open fun setCurrentAssociateCellBackground(lastClusterMessageFromAuthor: Boolean) {
        // The last message of an author's cluster gets the _last drawable and earlier ones the
        // plain drawable; for example, in three messages in a row only the third gets _last.
        setCellBackground(if (lastClusterMessageFromAuthor) R.drawable.product_cell_you_last else R.drawable.product_cell_you)
    }

    open fun setOtherUserCellBackground(lastClusterMessageFromAuthor: Boolean) {
        setCellBackground(if (lastClusterMessageFromAuthor) R.drawable.product_cell_associate_last else R.drawable.product_cell_associate)
    }

    /**
     * By default a highlighted bubble from the other user uses the same drawable as a plain one;
     * the visible difference comes from the alpha set in bind.
     */
    open fun setOtherUserHighlightedCellBackground(lastClusterMessageFromAuthor: Boolean) {
        setOtherUserCellBackground(lastClusterMessageFromAuthor)
    }

    protected fun setCellBackground(drawable: Int) {
        container.setBackgroundResource(drawable)
    }

    // endregion

    // region - BaseChatMessagePresenter.View

    /**
     * A bubble has nowhere to show an error; subclasses with their own content override this.
     */
    override fun showGenericError() {
        Timber.w("Unable to show chat message in ${javaClass.simpleName}")
    }

    /**
     * Alignment is done through the container's horizontal constraint bias: 0 pins the bubble to
     * the left and 1 to the right.
     */
    override fun setLeftAligned() = setBias(0f)

    override fun setRightAligned() = setBias(1f)

    override fun setOtherUserHighlightedCell(lastClusterMessageFromAuthor: Boolean) =
        setOtherUserHighlightedCellBackground(lastClusterMessageFromAuthor)

    override fun setOtherUserCell(lastClusterMessageFromAuthor: Boolean) =
        setOtherUserCellBackground(lastClusterMessageFromAuthor)

    override fun setCurrentAssociateCell(lastClusterMessageFromAuthor: Boolean) =
        setCurrentAssociateCellBackground(lastClusterMessageFromAuthor)

    /**
     * Demo and bot senders share one placeholder drawable.
     */
    override fun setDemoAvatar() = setAvatarImage(R.drawable.ic_profile_alternative)

    override fun setBotAvatar() = setAvatarImage(R.drawable.ic_profile_alternative)

    override fun setBotName() {
        nameView.setText(R.string.chat_bot_name)
    }

    override fun setDemoBotName() {
        nameView.setText(R.string.chat_demo_bot_name)
    }

    /**
     * Hides the initial, shows the image view, and loads the URL circle-cropped with Glide; the
     * nullable URL is passed to Glide as it is.
     */
    override fun setAgentAvatar(imageUrl: String?) {
        avatarInitial.visibility = View.GONE
        avatarView.visibility = View.VISIBLE
        Glide.with(avatarView).load(imageUrl).circleCrop().into(avatarView)
    }

    override fun setAgentName(name: String) {
        nameView.text = name
    }

    override fun setShopperAvatar(initial: String) = setAvatarInitial(initial)

    override fun setContactAvatar(initial: String) = setAvatarInitial(initial)

    override fun setShopperName(name: String) {
        nameView.text = name
    }

    /**
     * Only the time text is applied; the you flag has no effect here.
     */
    override fun setSentAt(time: String, you: Boolean) {
        timeAgoView.text = time
    }

    /**
     * Shows the time relative to now; for example, a timestamp two minutes old reads like "2
     * minutes ago".
     */
    override fun newMessageReceived(time: Long) {
        timeAgoView.text = DateUtils.getRelativeTimeSpanString(time)
    }

    override fun showName() {
        nameView.visibility = View.VISIBLE
    }

    override fun hideName() {
        nameView.visibility = View.GONE
    }

    override fun showAvatar() {
        avatarContainer.visibility = View.VISIBLE
    }

    override fun hideAvatar() {
        // INVISIBLE rather than GONE keeps the avatar's space, so consecutive bubbles from one
        // author stay lined up.
        avatarContainer.visibility = View.INVISIBLE
    }

    /**
     * Applies one grid step of top padding when extraPadding is true and zero otherwise, keeping
     * the other three paddings; the you flag is ignored.
     */
    override fun setTopPadding(extraPadding: Boolean, you: Boolean) {
        val top = if (extraPadding) rootView.resources.getDimensionPixelSize(R.dimen.grid_space_1x) else 0
        rootView.setPadding(rootView.paddingLeft, top, rootView.paddingRight, rootView.paddingBottom)
    }

    override fun showStatusView() {
        statusView.visibility = View.VISIBLE
    }

    override fun hideStatusView() {
        statusView.visibility = View.GONE
    }

    override fun setEmptyMessageStatus() {
        statusView.text = ""
    }

    override fun showAutoSentByHeroView() {
        statusView.setText(R.string.chat_auto_sent_by_hero)
        statusView.visibility = View.VISIBLE
    }

    override fun setMessageSeen() {
        statusView.setText(R.string.chat_message_seen)
    }

    override fun setMessageSending() {
        statusView.setText(R.string.chat_message_sending)
    }

    /**
     * contactChat is ignored, so every sent message shows the same text.
     */
    override fun setMessageSent(contactChat: Boolean) {
        statusView.setText(R.string.chat_message_sent)
    }

    override fun setSentJustNow(you: Boolean) {
        timeAgoView.setText(R.string.just_now)
    }

    /**
     * The status view follows the date only when showStatusView is true; otherwise it keeps its
     * current visibility.
     */
    override fun showDate(showStatusView: Boolean) {
        timeAgoView.visibility = View.VISIBLE
        if (showStatusView) statusView.visibility = View.VISIBLE
    }

    override fun hideDate(showStatusView: Boolean) {
        timeAgoView.visibility = View.GONE
        if (showStatusView) statusView.visibility = View.GONE
    }

    /**
     * Opens the reaction picker for the bubble container and marks the container activated;
     * dismissing the picker clears the activated state, and a picked reaction goes back to the
     * presenter.
     */
    override fun displayReactionView(reactions: List<Reaction>) {
        ReactionDisplayer.display(rootView.context, object : ReactionDisplayer.Listener {
            override fun onDismiss() {
                container.isActivated = false
            }

            override fun onReactionSelected(reaction: Reaction) {
                basePresenter.reactionSelected(reaction)
            }
        }, container, reactions)
        container.isActivated = true
    }

    override fun showReaction(reaction: String) {
        reactionView.text = reaction
        reactionView.visibility = View.VISIBLE
    }

    override fun hideReaction() {
        reactionView.visibility = View.GONE
    }

    /**
     * The presenter's answer to a picked reaction: the message id and the reaction are handed to
     * the shared repository's sendListener.
     */
    override fun reactionSelected(messageId: String, reaction: Reaction) {
        params.reactionRepository.sendListener(messageId, reaction)
    }

    /**
     * When reactions are not allowed the click listener is removed, so the add button does nothing
     * even if it is visible.
     */
    override fun setAddReactionListener(canShowReaction: Boolean) {
        addReactionView.setOnClickListener(if (canShowReaction) View.OnClickListener { basePresenter.addReactionClicked() } else null)
    }

    override fun showAddReaction() {
        addReactionView.visibility = View.VISIBLE
    }

    override fun hideAddReaction() {
        addReactionView.visibility = View.GONE
    }

    // endregion

    private fun setBias(bias: Float) {
        (container.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            // Only ConstraintLayout params carry a bias, so under any other parent this does
            // nothing. Reassigning the params makes the view lay out again with the new bias.
            it.horizontalBias = bias
            container.layoutParams = it
        }
    }

    private fun setAvatarImage(drawable: Int) {
        avatarInitial.visibility = View.GONE
        avatarView.visibility = View.VISIBLE
        avatarView.setImageResource(drawable)
    }

    /**
     * Shows the initial text in place of the image; shopper and contact avatars both come through
     * here.
     */
    private fun setAvatarInitial(initial: String) {
        avatarView.visibility = View.GONE
        avatarInitial.visibility = View.VISIBLE
        avatarInitial.text = initial
    }

    private companion object {
        const val HIGHLIGHT_ALPHA = 0.7f
    }
}

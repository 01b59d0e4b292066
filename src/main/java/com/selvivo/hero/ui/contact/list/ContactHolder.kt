/*
 * Binds one contact row to its ContactItemPresenter. bind hands the contact to the presenter,
 * which then calls the View methods below to fill the name, preview, date, badge, avatar letter
 * and channel icon. attach subscribes the holder to the presenter and detach unsubscribes it, so
 * callbacks reach this row only between the two. What a tap on the row does is set by whichever of
 * prepareChat, setupOptOutAlert or setupReassignedAlert the presenter calls last, since each
 * replaces the row's click listener.
 */
package com.selvivo.hero.ui.contact.list

import android.graphics.Typeface
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ContactItemBinding
import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.presentation.contact.ContactItemPresenter
import com.selvivo.hero.ui.contact.AvatarType
import com.selvivo.hero.ui.contact.BaseContactHolder
import com.selvivo.hero.ui.contact.ContactOptedOutBottomSheet
import com.selvivo.hero.ui.contact.ContactReassignedBottomSheet
import com.selvivo.hero.ui.contact.chat.ContactChatActivity
import com.selvivo.hero.ui.library.base.BaseActivity

/**
 * Contact row of the view-based contact lists, drawn by its own [ContactItemPresenter]. It follows
 * the lifecycle of the screen that holds the list while attached.
 */
class ContactHolder(
    private val binding: ContactItemBinding,
    val presenter: ContactItemPresenter,
    private val lifecycleOwner: LifecycleOwner,
    private val route: ContactsRoute,
) : BaseContactHolder(binding.root), ContactItemPresenter.View {

    /**
     * The list a row belongs to, named as tracking reports where a chat was opened from.
     */
    enum class ContactsRoute(val trackingName: String) {
        /**
         * The only route declared here; prepareChat's click listener passes its trackingName to
         * contactClicked.
         */
        Hidden("Contact Hidden"),
    }

    /**
     * The lifecycle is taken from the owner passed in, the screen holding the list, not from the
     * row itself.
     */
    override val lifecycle: Lifecycle get() = lifecycleOwner.lifecycle

    /**
     * Read from the root view on each use, so it is the context that inflated the row; the
     * FragmentActivity and BaseActivity casts below depend on it.
     */
    private val context get() = binding.root.context

    /**
     * Only forwards the contact; the presenter decides which View callbacks follow.
     */
    fun bind(contact: Contact) {
        presenter.bindContact(contact)
    }

    /**
     * From here the presenter may call back into this holder.
     */
    override fun attach() {
        presenter.subscribe(this)
    }

    /**
     * Pairs with attach, so updates stop reaching a holder that the list may reuse for another
     * contact.
     */
    override fun detach() {
        presenter.unsubscribe()
    }

    // region - ContactItemPresenter.View

    override fun showName(name: String) {
        binding.name.text = name
    }

    /**
     * The ids and flags are captured by the listener, so a later call with other values installs a
     * fresh click.
     */
    override fun prepareChat(
        conversationId: String,
        waitingOptIn: Boolean,
        contactId: String,
        unread: Boolean,
        deliveryChannelType: Contact.DeliveryChannelType,
    ) {
        // Replaces any opt-out or reassigned click set earlier on this row.
        binding.contactLayout.setOnClickListener {
            presenter.contactClicked(conversationId, contactId, waitingOptIn, unread, route.trackingName)
        }
    }

    /**
     * Feedback is set to GONE, so it takes no space in the row.
     */
    override fun hideFeedback() {
        binding.feedback.visibility = View.GONE
    }

    /**
     * Italic marks a pending invitation and stays on the reused TextView until contactAdded sets
     * it back.
     */
    override fun invitationPending(name: String) {
        binding.messagePreview.setTypeface(null, Typeface.ITALIC)
        binding.messagePreview.text = context.getString(R.string.blackbook_waiting_to_accept, name)
    }

    /**
     * Resets only the typeface; the preview text is left for another call to set.
     */
    override fun contactAdded() {
        binding.messagePreview.setTypeface(null, Typeface.NORMAL)
    }

    override fun showMessagePreview(message: String) {
        binding.messagePreview.text = message
    }

    /**
     * Starts the chat from the row's context, passing the ids and the opt-in flag on in the
     * intent.
     */
    override fun showContactChat(conversationId: String, contactId: String, waitingOptIn: Boolean) {
        context.startActivity(ContactChatActivity.getIntent(context, conversationId, contactId, waitingOptIn))
    }

    override fun displayAvatar(initial: String) {
        binding.avatarLetter.text = initial
    }

    /**
     * The click records the opt-out dialog and opens the sheet; when the context is not a
     * FragmentActivity the as? cast skips the sheet, but the tracking call still runs.
     */
    override fun setupOptOutAlert(id: String, name: String) {
        binding.contactLayout.setOnClickListener {
            presenter.trackOptOutDialog(id)
            (context as? FragmentActivity)?.let { ContactOptedOutBottomSheet.show(it.supportFragmentManager, name) }
        }
        // The preview names the contact, so the row explains the alert before it is tapped.
        binding.messagePreview.text = context.getString(R.string.contact_has_opted_out, name)
    }

    /**
     * Same shape as the opt-out alert, with its own tracking call, sheet and text.
     */
    override fun setupReassignedAlert(id: String, name: String) {
        binding.contactLayout.setOnClickListener {
            presenter.trackNoLongerHaveAccessDialog(id)
            (context as? FragmentActivity)?.let { ContactReassignedBottomSheet.show(it.supportFragmentManager, name) }
        }
        binding.messagePreview.text = context.getString(R.string.contact_has_been_reassigned, name)
    }

    /**
     * The text comes from a fixed resource with no name in it.
     */
    override fun setUpReassignedHighlightText(name: String) {
        binding.messagePreview.setText(R.string.contact_reassigned_to_you)
    }

    override fun setUpJustAddedHighlightText(name: String) {
        binding.messagePreview.setText(R.string.contact_recently_added)
    }

    /**
     * Visibility is set each time because a reused row keeps whatever the previous contact left.
     */
    override fun showLastMessageDate(date: String) {
        binding.lastMessageDate.text = date
        binding.lastMessageDate.visibility = View.VISIBLE
    }

    override fun hideLastMessageDate() {
        binding.lastMessageDate.visibility = View.GONE
    }

    /**
     * The count is shown as plain digits, so 12 gives "12"; no cap is applied here.
     */
    override fun showNewMessageBadge(count: Int) {
        binding.alertBadge.text = count.toString()
        binding.alertBadge.visibility = View.VISIBLE
    }

    override fun hideBadge() {
        binding.alertBadge.visibility = View.GONE
    }

    /**
     * Each icon call overwrites the image left by the previous one.
     */
    override fun showWhatsAppIcon() {
        binding.avatarSource.setImageResource(AvatarType.WHATSAPP.iconRes)
    }

    override fun showEmailIcon() {
        binding.avatarSource.setImageResource(AvatarType.EMAIL.iconRes)
    }

    override fun showSmsIcon() {
        binding.avatarSource.setImageResource(AvatarType.SMS.iconRes)
    }

    /**
     * Does nothing when the row's context is not a BaseActivity.
     */
    override fun showGenericError() {
        (context as? BaseActivity)?.showGenericError()
    }

    // endregion
}

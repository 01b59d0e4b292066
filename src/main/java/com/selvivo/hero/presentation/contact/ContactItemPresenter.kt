/*
 * Drives one row of a contact list. bindContact stores the Contact and pushes its name, preview,
 * alert or chat setup, unread badge, highlight text, avatar, channel icon and last-message date to
 * the attached View. contactClicked tracks the tap and opens the chat. A clicked flag, cleared on
 * each lifecycle resume, lets only the first tap through until the screen resumes. Every view call
 * goes through view?, so with no view attached nothing is shown, but the contact is still stored.
 */
package com.selvivo.hero.presentation.contact

import androidx.lifecycle.LifecycleOwner
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.time.TimeFormatter
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import java.util.Date
import javax.inject.Inject

class ContactItemPresenter @Inject
constructor(
  @IO val ioScheduler: Scheduler,
  @UI val uiScheduler: Scheduler,
  private val trackingRepository: TrackingRepository,
  private val timeFormatter: TimeFormatter
) : BasePresenter<ContactItemPresenter.View>() {

  // Set true by the first contactClicked and cleared only in onLifecycleResume, so repeated taps
  // before a resume open the chat once.
  private var clicked: Boolean = false
  // Assigned only by bindContact. Reading it before the first bind throws
  // UninitializedPropertyAccessException.
  lateinit var contact: Contact

  override fun onLifecycleResume() {
    super.onLifecycleResume()
    // Clearing the flag here lets the row be tapped again after returning to this screen.
    clicked = false
  }

  fun bindContact(contact: Contact) {
    this.contact = contact

    view?.showName(contact.name)

    if (!contact.waitingForOptIn) {
      // A null preview is shown as an empty string.
      view?.showMessagePreview(contact.messagePreview ?: "")
      view?.contactAdded()
    } else {
      view?.invitationPending(contact.firstName)
    }

    view?.hideFeedback()

    // The two alert states replace chat setup. Every other state needs a non-null conversationId,
    // or the !! throws NullPointerException.
    when (contact.state){
      Contact.State.DeletedReassigned -> view?.setupReassignedAlert(contact.id, contact.firstName)
      Contact.State.OptedOut -> view?.setupOptOutAlert(contact.id, contact.firstName)
      else -> {
        view?.prepareChat(contact.conversationId!!, contact.waitingForOptIn, contact.id, contact.unreadCount > 0, contact.deliveryChannelType)
        // The badge is hidden first so a rebound row never keeps an old count. For example,
        // unreadCount 3 shows 3, and 0 leaves it hidden.
        view?.hideBadge()
        if (contact.unreadCount > 0){
          view?.showNewMessageBadge(contact.unreadCount)
        }
      }
    }

    when (contact.state){
      Contact.State.ReassignedHighlight -> view?.setUpReassignedHighlightText(contact.firstName)
      Contact.State.JustAddedHighlight -> view?.setUpJustAddedHighlightText(contact.firstName)
      else -> {}
    }

    view?.displayAvatar(contact.listName)

    // Any channel other than WhatsApp or EMAIL gets the SMS icon.
    when (contact.deliveryChannelType) {
      Contact.DeliveryChannelType.WhatsApp -> view?.showWhatsAppIcon()
      Contact.DeliveryChannelType.EMAIL -> view?.showEmailIcon()
      else -> view?.showSmsIcon()
    }

    contact.lastMessageDate?.let { lastMessageDate ->
      view?.apply {
        showLastMessageDate(timeFormatter.notesFormat(lastMessageDate))
        // This returns from bindContact, skipping the hide below. Without a date, or without a
        // view, execution falls through to hideLastMessageDate.
        return
      }
    }

    view?.hideLastMessageDate()
  }

  fun trackNoLongerHaveAccessDialog(contactId: String) {
    trackingRepository.trackNoLongerhaveAccessContactNotification(contactId)
  }

  fun trackOptOutDialog(contactId: String) {
    trackingRepository.trackContactOptedOutNotification(contactId)
  }

  // The route is only passed to tracking. It does not affect which chat opens.
  fun contactClicked(conversationId: String, contactId: String, waitingOptIn: Boolean, unread: Boolean, route: String) {
    if (!clicked) {
      clicked = true
      trackingRepository.trackOpenContactChat(contactId, unread, route)
      view?.showContactChat(conversationId, contactId, waitingOptIn)
    }
  }

  interface View : BaseView, LifecycleOwner {
    fun showName(name: String)
    fun prepareChat(conversationId: String, waitingOptIn: Boolean, contactId: String, unread: Boolean, deliveryChannelType: Contact.DeliveryChannelType)
    fun hideFeedback()
    fun invitationPending(name: String)
    fun contactAdded()
    fun showMessagePreview(message: String)
    fun showContactChat(conversationId: String, contactId: String, waitingOptIn: Boolean)
    fun displayAvatar(initial: String)
    fun setupOptOutAlert(id: String, name: String)
    fun setupReassignedAlert(id: String, name: String)
    fun setUpReassignedHighlightText(name: String)
    fun setUpJustAddedHighlightText(name: String)
    fun showLastMessageDate(date: String)
    fun hideLastMessageDate()
    fun showNewMessageBadge(count: Int)
    fun hideBadge()
    fun showWhatsAppIcon()
    fun showEmailIcon()
    fun showSmsIcon()
  }
}

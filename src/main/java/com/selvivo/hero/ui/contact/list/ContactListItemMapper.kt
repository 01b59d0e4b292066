/*
 * Turns a Contact entity into the ContactItemState row shown in the contact list. The public
 * extension copies plain fields and gets the rest from private helpers, mostly by switching on
 * Contact.State. The message and access switches have no else branch, so a new state will not
 * compile until both handle it.
 */
package com.selvivo.hero.ui.contact.list

import com.selvivo.hero.R
import com.selvivo.hero.domain.feature.time.TimeFormatter
import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.ui.contact.AccessType
import com.selvivo.hero.ui.contact.Badge
import com.selvivo.hero.ui.contact.ContactItemState
import com.selvivo.hero.ui.contact.ContactMessageType
import com.selvivo.hero.ui.contact.HighlightText
import com.selvivo.hero.ui.contact.toAvatar
import com.selvivo.hero.ui.library.extensions.initial

/**
 * A null conversationId becomes an empty string, and messageIndex is always -1. The avatar
 * initials join initial() of the first and last name.
 */
fun Contact.toContactListUiItem(timeFormatter: TimeFormatter) = ContactItemState(
    contactId = id,
    conversationId = conversationId ?: "",
    waitingForOptIn = waitingForOptIn,
    messageIndex = -1L,
    nameHighlight = name.highlightWhole(),
    firstName = firstName,
    messageDate = this.toMessageDate(timeFormatter),
    avatarInitials = firstName.initial() + lastName.initial(),
    avatarType = deliveryChannelType.toAvatar(),
    message = this.toMessage(),
    tags = tags,
    badge = toBadge(),
    accessType = state.toAccessType()
)

private fun Contact.toMessageDate(timeFormatter: TimeFormatter): String {
    // Uses the last message date only when it is later than the acquisition date. A null, equal or
    // earlier value falls back to acquisitionDate, e.g. last 10 and acquired 12 shows 12.
    val messageDate = lastMessageDate?.takeIf { it > acquisitionDate } ?: acquisitionDate
    return timeFormatter.asChatLastMessage(messageDate)
}

private fun Contact.toMessage(): ContactMessageType = when (state) {
    Contact.State.Default,
    Contact.State.JustAdded -> ContactMessageType.Text(messagePreview ?: "")

    Contact.State.WaitingOptIn -> ContactMessageType.StringResourceWithParam(
        resId = R.string.blackbook_waiting_to_accept,
        param = firstName
    )

    Contact.State.JustAddedHighlight -> ContactMessageType.StringResource(R.string.contact_recently_added)

    Contact.State.DeletedReassigned -> ContactMessageType.StringResourceWithParam(
        resId = R.string.contact_has_been_reassigned,
        param = firstName
    )

    Contact.State.ReassignedHighlight -> ContactMessageType.StringResource(R.string.contact_reassigned_to_you)

    Contact.State.OptedOut -> ContactMessageType.StringResourceWithParam(
        resId = R.string.contact_has_opted_out,
        param = firstName
    )
}

/**
 * Marks the whole string as one inclusive range, e.g. "Ann" gives 0 to 2.
 */
private fun String.highlightWhole() = HighlightText(text = this, indices = listOf(0 to lastIndex))

private fun Contact.State.toAccessType() = when (this) {
    Contact.State.JustAdded,
    Contact.State.Default,
    Contact.State.WaitingOptIn,
    Contact.State.JustAddedHighlight,
    Contact.State.ReassignedHighlight -> AccessType.CHAT

    Contact.State.DeletedReassigned -> AccessType.REASSIGNED_TO_SOMEONE
    Contact.State.OptedOut -> AccessType.OPT_OUT
}

/**
 * Warning states are tested first, so an opted-out contact with 3 unread messages gets Warning,
 * not Count(3).
 */
private fun Contact.toBadge(): Badge = when {
    state == Contact.State.OptedOut ||
            state == Contact.State.DeletedReassigned -> Badge.Warning

    unreadCount > 0 -> Badge.Count(unreadCount)

    else -> Badge.None
}

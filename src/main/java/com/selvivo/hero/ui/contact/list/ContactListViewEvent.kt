/*
 * Declares the one-off events a contact list screen can emit: opening a chat, confirming or
 * announcing a hidden contact, showing dialogs, bottom sheets and menus, and reporting a generic
 * error. Data classes carry the contact id, name or channel the receiver needs to act on.
 */
package com.selvivo.hero.ui.contact.list

import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.entities.settings.Settings
import com.selvivo.hero.ui.contact.ContactItemState

sealed interface ContactListViewEvent {
    data class NavigateToChat(val contact: ContactItemState) : ContactListViewEvent
    /**
     * Carries the same id and name fields as ShowHiddenContactNotification and ShowTryAgainDialog,
     * but remains a distinct type.
     */
    data class HiddenContactConfirmation(val contactId: String, val contactName: String) :
        ContactListViewEvent
    data class ShowAddContactActivity(val deliveryChannelType: Contact.DeliveryChannelType) :
        ContactListViewEvent
    /**
     * Events without parameters are singleton objects, so every emission of one is the same
     * instance.
     */
    object ShowAwayMode : ContactListViewEvent
    object ShowHiddenContacts : ContactListViewEvent
    object ShowGenericError : ContactListViewEvent
    object ShowSearch : ContactListViewEvent
    object ShowSortMenu : ContactListViewEvent
    object ShowFilterMenu : ContactListViewEvent
    data class ShowHiddenContactNotification(val contactId: String, val contactName: String) :
        ContactListViewEvent

    data class ShowAddContactBottomSheet(val deliveryChannel: Settings.DeliveryChannels) :
        ContactListViewEvent

    data class ShowTryAgainDialog(val contactId: String, val contactName: String) :
        ContactListViewEvent

    data class ShowContactAddedDialog(val name: String) : ContactListViewEvent
    data class ShowOptOutBottomSheet(val contactName: String) : ContactListViewEvent

    data class ShowReassignedBottomSheet(val contactName: String) : ContactListViewEvent
}

/*
 * Defines the closed set of actions the contact list can emit, as a sealed interface, so an
 * exhaustive `when` over it must handle every action. Actions without data are singleton objects.
 * Actions that carry a contact, a name, an id or a sort type are data classes.
 */
package com.selvivo.hero.ui.contact.list

import com.selvivo.hero.entities.merchant.product.SortType
import com.selvivo.hero.ui.contact.ContactItemState

sealed interface ContactListAction {
    object FetchContacts : ContactListAction

    object ClickAdd : ContactListAction

    data class ContactClick(val contact: ContactItemState) : ContactListAction

    object SearchClick : ContactListAction

    object SortClick : ContactListAction

    object FilterClick : ContactListAction

    object FetchData : ContactListAction

    object AwayModeClick : ContactListAction

    data class ContactAdded(val contactName: String) : ContactListAction

    object HiddenLayoutClick : ContactListAction

    object FilterSelected : ContactListAction

    data class SortSelected(val sortType: SortType) : ContactListAction

    data class HideContact(val contactId: String, val contactName: String) : ContactListAction

    data class ConfirmHideContact(val contactId: String, val contactName: String) : ContactListAction

    /**
     * Carries only the contact id, unlike HideContact and ConfirmHideContact, which also carry the
     * name.
     */
    data class RevertHideContact(val contactId: String) : ContactListAction
}

/*
 * Declares the closed set of actions, each a data class carrying a contact id or one of two
 * argument-free objects; only RemindersClicked also carries a name.
 */
package com.selvivo.hero.ui.contact.contactprofile

sealed interface ContactProfileAction {
    data class LoadProfile(val contactId: String) : ContactProfileAction
    data class NotesClicked(val contactId: String) : ContactProfileAction
    data class TagsClicked(val contactId: String) : ContactProfileAction
    data class PersonalDetailsClicked(val contactId: String) : ContactProfileAction
    data class RemindersClicked(val contactId: String, val name: String) : ContactProfileAction
    object Close: ContactProfileAction
    object None: ContactProfileAction
}

package com.selvivo.hero.ui.contact.list

import com.selvivo.hero.ui.contact.ContactItemState

/**
 * Contact content is either still loading or a loaded list, which may be empty.
 */
sealed interface ContactsState {
    object Loading : ContactsState
    data class Result(val contacts: List<ContactItemState>) : ContactsState
}

package com.selvivo.hero.ui.contact.list.sortfilter

/**
 * Which page the filter screen shows: the list of groups, or the values of the group picked.
 */
sealed interface FilterContactsState {
    object FilterListState : FilterContactsState
    object FilterSelectionState : FilterContactsState
}

/*
 * Immutable screen state. Its defaults describe the first frame: relevance sort, contacts loading,
 * away mode off and nothing hidden.
 */
package com.selvivo.hero.ui.contact.list

import com.selvivo.hero.entities.merchant.product.SortType

data class ContactListViewState(
    val sortType: SortType = SortType.RELEVANCE,
    val filtersActive: Int = -1,
    val contactsState: ContactsState = ContactsState.Loading,
    val awayModeOn: Boolean = false,
    val hiddenCount: Int = 0
)

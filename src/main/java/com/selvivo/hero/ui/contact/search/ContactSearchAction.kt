package com.selvivo.hero.ui.contact.search

import com.selvivo.hero.entities.merchant.product.SortType
import com.selvivo.hero.ui.contact.ContactItemState

/**
 * User actions for the contact search feature.
 */
sealed interface ContactSearchAction {
    /** User cancelled the search and wants to exit. */
    object Cancel : ContactSearchAction

    /** User clicked contact with [contactItemState]. */
    data class ClickContact(val contactItemState: ContactItemState) : ContactSearchAction

    /** User clicked sort. */
    object ClickSort : ContactSearchAction

    /** User clicked filter. */
    object ClickFilter : ContactSearchAction

    /** User sent a search query. */
    data class Search(val query: String) : ContactSearchAction

    /** User wants to load more items. */
    data class LoadMore(val query: String) : ContactSearchAction

    /**
     * User selected a different sort type to lookup contacts with.
     * @param sortType Indicates the sort type to use.
     * */
    data class SortSelected(val sortType: SortType) : ContactSearchAction

    /** User selected different filters to lookup contacts with. */
    object FilterSelected : ContactSearchAction

    /** User attempted to close the search. */
    object Close : ContactSearchAction
}

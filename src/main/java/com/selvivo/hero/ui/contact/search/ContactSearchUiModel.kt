/*
 * Models contact search state as a sort type, an active-filter count and a Result that is
 * fetching, a list of recent queries, or a page of contacts with paging flags.
 */
package com.selvivo.hero.ui.contact.search

import com.selvivo.hero.entities.merchant.product.SortType
import com.selvivo.hero.ui.contact.ContactItemState

/**
 * filtersActive defaults to 0.inv(), which evaluates to -1.
 */
data class ContactSearchUiModel(
    val result: Result,
    val sortType: SortType = SortType.RELEVANCE,
    val filtersActive: Int = 0.inv(),
) {
    sealed interface Result {

        object Fetching : Result

        data class RecentSearches(
            val queries: List<String>
        ) : Result

        data class SearchResult(
            val contacts: List<ContactItemState>,
            val resultCount: Int,
            val isLoading: Boolean = false,
            val isLastPage: Boolean = false,
        ) : Result
    }
}

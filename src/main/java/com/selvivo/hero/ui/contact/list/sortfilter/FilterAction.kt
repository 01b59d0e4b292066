package com.selvivo.hero.ui.contact.list.sortfilter

/**
 * One-off actions of the filter screen for its activity.
 */
sealed interface FilterAction {
    object CancelFilterClicked : FilterAction

    /**
     * The filters were saved; [filterCount] groups restrict the contacts.
     */
    data class ViewResultsClicked(val filterCount: Int) : FilterAction
}

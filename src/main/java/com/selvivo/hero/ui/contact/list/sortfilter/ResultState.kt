package com.selvivo.hero.ui.contact.list.sortfilter

/**
 * The contacts count for the filters being edited. [count] is null until a count arrives, and
 * [previousSavedCount] (-1 for none) is shown in its place meanwhile. The results can be viewed
 * only while [hasResults].
 */
data class ResultState(
    val hasResults: Boolean = false,
    val count: Int? = null,
    val previousSavedCount: Int = -1
) {
    val shownCount: Int get() = count ?: previousSavedCount
}

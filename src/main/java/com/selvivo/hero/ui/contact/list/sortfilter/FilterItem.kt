package com.selvivo.hero.ui.contact.list.sortfilter

import androidx.annotation.StringRes
import com.selvivo.hero.entities.contacts.FilterType

/**
 * One group of the contacts filter screen: its [title], every value it offers with its check
 * state, and the values listed as selected (empty while the group restricts nothing).
 */
data class FilterItem(
    val type: FilterItemType,
    @StringRes val title: Int,
    var values: List<FilterType>,
    val selectedValues: List<FilterType> = emptyList()
)

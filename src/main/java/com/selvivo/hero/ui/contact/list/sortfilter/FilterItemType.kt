package com.selvivo.hero.ui.contact.list.sortfilter

/**
 * The groups of the contacts filter screen, each backed by one list of the contacts options.
 */
enum class FilterItemType {
    Tag,
    ContactType,
    Source
}

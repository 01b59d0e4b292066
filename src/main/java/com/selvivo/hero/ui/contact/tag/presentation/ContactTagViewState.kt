/*
 * Screen state; only currentTag lacks a default, so a new state starts LOADING with empty lists.
 */
package com.selvivo.hero.ui.contact.tag.presentation

import com.selvivo.hero.entities.contacts.Tag

data class ContactTagViewState(
    val currentTag: CurrentTag,
    val contactTags: List<Tag> = emptyList(),
    val allTags: List<AllTagItem> = emptyList(),
    val dataLoadingState: DataLoadingState = DataLoadingState.LOADING,
)

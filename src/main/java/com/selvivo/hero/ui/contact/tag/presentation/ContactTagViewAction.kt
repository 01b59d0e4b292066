/*
 * Sealed set of actions for the contact tag screen, so a when over them is exhaustive; tag actions
 * carry only the tag id.
 */
package com.selvivo.hero.ui.contact.tag.presentation

sealed interface ContactTagViewAction {
    object GetTags : ContactTagViewAction

    data class RemoveTag(val tagId: String) : ContactTagViewAction

    data class AddTag(val tagId: String) : ContactTagViewAction

    data class DeleteTag(val tagId: String) : ContactTagViewAction

    data class CurrentTagChange(val text: String) : ContactTagViewAction

    object CreateTag : ContactTagViewAction

    data class ConfirmDelete(val tagId: String) : ContactTagViewAction
}

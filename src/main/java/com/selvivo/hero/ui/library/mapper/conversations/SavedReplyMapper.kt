/*
 * Copies all six saved-reply fields one to one between the response entity and the UI model, so
 * those fields survive a round trip unchanged.
 */
package com.selvivo.hero.ui.library.mapper.conversations

import com.selvivo.hero.domain.mapper.ReversibleMapper
import com.selvivo.hero.entities.conversations.response.SavedReply
import com.selvivo.hero.ui.library.model.conversations.SavedReplyModel

/**
 * A saved reply to and from the parcel model the saved-reply screens pass in their intents.
 */
class SavedReplyMapper : ReversibleMapper<SavedReply, SavedReplyModel>() {

    /**
     * The selected flag is carried along, so a reply's selection state reaches the screen with it.
     */
    override fun map(value: SavedReply) = SavedReplyModel(
        id = value.id,
        title = value.title,
        content = value.content,
        updatedAt = value.updatedAt,
        editable = value.editable,
        selected = value.selected
    )

    override fun reverseMap(value: SavedReplyModel) = SavedReply(
        id = value.id,
        title = value.title,
        content = value.content,
        updatedAt = value.updatedAt,
        editable = value.editable,
        selected = value.selected
    )
}

package com.selvivo.hero.ui.library.mapper.conversations

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.conversations.response.SavedReply
import com.selvivo.hero.entities.conversations.response.SmartResponse

/**
 * A saved reply offered in the composer as a ready response: its text is the reply's content.
 */
class SavedReplyMapper : Mapper<SavedReply, SmartResponse>() {

    override fun map(value: SavedReply) = SmartResponse(id = value.id, message = value.content)
}

/*
 * Maps an API saved reply to the domain saved reply field by field: the server's _id becomes id,
 * and the title, content, update time and editable flag pass through as sent.
 */
package com.selvivo.hero.remote.mapper.conversations.response

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.conversations.response.SavedReply
import com.selvivo.hero.remote.model.conversations.response.ApiSavedReply

class SavedReplyMapper : Mapper<ApiSavedReply, SavedReply>() {

    override fun map(value: ApiSavedReply) = SavedReply(
        id = value._id,
        title = value.title,
        content = value.content,
        updatedAt = value.updatedAt,
        editable = value.editable
    )
}

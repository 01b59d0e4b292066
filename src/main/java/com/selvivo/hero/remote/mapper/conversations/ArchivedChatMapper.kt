/*
 * Builds an archived chat from its API form: the conversation goes through ConversationMapper, the
 * search through toSearch only when present, and the archive attributes are copied by position.
 */
package com.selvivo.hero.remote.mapper.conversations

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.conversations.archive.ArchiveAttributes
import com.selvivo.hero.entities.conversations.archive.ArchivedChat
import com.selvivo.hero.remote.mapper.common.toSearch
import com.selvivo.hero.remote.model.conversations.archived.ApiArchivedConversation

/**
 * A missing topRated flag counts as not top rated.
 */
class ArchivedChatMapper(
    private val conversationMapper: ConversationMapper
) : Mapper<ApiArchivedConversation, ArchivedChat>() {

    override fun map(value: ApiArchivedConversation) = ArchivedChat(
        conversation = conversationMapper.map(value.conversation),
        search = value.search?.toSearch(),
        archiveAttributes = value.archiveAttributes.run {
            // Arguments are by position, so their order must match ArchiveAttributes' constructor;
            // only topRated gets a default.
            ArchiveAttributes(archivedAt, salesAmount, salesCount, lastSaleObjectId, saleRead, topRated ?: false)
        }
    )
}

/*
 * Maps an API conversation to the domain one, running the starter, the optional current agent and
 * each participant through the same UserMapper, and turning the source string into a
 * ConversationSource with forType.
 */
package com.selvivo.hero.remote.mapper.conversations

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.conversations.ConversationSource
import com.selvivo.hero.remote.mapper.user.UserMapper
import com.selvivo.hero.remote.model.conversations.ApiConversation

/**
 * A missing last message becomes empty text and a missing live-stream flag means none is running.
 */
class ConversationMapper(
    private val userMapper: UserMapper
) : Mapper<ApiConversation, Conversation>() {

    /**
     * A null current agent stays null rather than being mapped, participants keep their API order,
     * and the API's getNotified flag becomes inGetNotifiedState.
     */
    override fun map(value: ApiConversation) = Conversation(
        id = value.id,
        conversationStarter = userMapper.map(value.conversationStarter),
        currentAgent = value.currentAgent?.let(userMapper::map),
        source = ConversationSource.forType(value.source),
        twilioConversationId = value.twilioConversationId,
        participants = value.participants.map(userMapper::map),
        userLeft = value.userLeft,
        autoEnded = value.autoEnded,
        ended = value.ended,
        lastMessageContent = value.lastMessageContent ?: "",
        lastReceivedMessage = value.lastReceivedMessage,
        inGetNotifiedState = value.getNotified,
        liveStreamInProgress = value.liveStreamInProgress ?: false
    )
}

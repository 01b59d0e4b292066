/*
 * Converts a conversation between its domain entity and its UI model in both directions. Every
 * embedded user (the starter, the optional current agent and the participants) goes through the
 * injected UserMapper, so both directions share one user conversion. The other fields are copied
 * as they are.
 */
package com.selvivo.hero.ui.library.mapper.conversations

import com.selvivo.hero.domain.mapper.ReversibleMapper
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.conversations.ConversationSource
import com.selvivo.hero.ui.library.mapper.user.UserMapper
import com.selvivo.hero.ui.library.model.conversations.ConversationModel

/**
 * The source travels as its wire string; an unset get-notified flag comes back as false. The
 * unread count is not carried.
 */
class ConversationMapper(private val userMapper: UserMapper) : ReversibleMapper<Conversation, ConversationModel>() {

    /**
     * The current agent is optional: a null agent stays null rather than reaching UserMapper,
     * while the starter is always mapped.
     */
    override fun map(value: Conversation) = ConversationModel(
        id = value.id,
        conversationStarter = userMapper.map(value.conversationStarter),
        currentAgent = value.currentAgent?.let { userMapper.map(it) },
        twilioConversationId = value.twilioConversationId,
        participants = userMapper.map(value.participants),
        userLeft = value.userLeft,
        autoEnded = value.autoEnded,
        ended = value.ended,
        lastMessageContent = value.lastMessageContent,
        lastReceivedMessage = value.lastReceivedMessage,
        inGetNotifiedState = value.inGetNotifiedState,
        source = value.source.type,
        liveStreamInProgress = value.liveStreamInProgress
    )

    /**
     * ConversationSource.forType turns the model's string back into a source. Whatever happens to
     * a string that matches no source is decided there, not here.
     */
    override fun reverseMap(value: ConversationModel) = Conversation(
        id = value.id,
        conversationStarter = userMapper.reverseMap(value.conversationStarter),
        currentAgent = value.currentAgent?.let { userMapper.reverseMap(it) },
        source = ConversationSource.forType(value.source),
        twilioConversationId = value.twilioConversationId,
        participants = userMapper.reverseMap(value.participants),
        userLeft = value.userLeft,
        autoEnded = value.autoEnded,
        ended = value.ended,
        lastMessageContent = value.lastMessageContent,
        lastReceivedMessage = value.lastReceivedMessage,
        inGetNotifiedState = value.inGetNotifiedState ?: false,
        liveStreamInProgress = value.liveStreamInProgress
    )
}

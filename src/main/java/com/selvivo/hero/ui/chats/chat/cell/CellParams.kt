package com.selvivo.hero.ui.chats.chat.cell

import com.selvivo.hero.domain.feature.chat.TwilioConversationAdapter
import com.selvivo.hero.domain.feature.time.TimeFormatter
import com.selvivo.hero.domain.repositories.ReactionRepository
import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.user.User
import com.selvivo.hero.ui.chats.MessageHandler
import com.selvivo.hero.ui.library.mapper.MapperFactory
import io.noties.markwon.Markwon

/**
 * Params that a cell might require,
 * like the conversation or the agent
 */
data class CellParams(
    val conversation: Conversation,

    val agent: User,

    val messageHandler: MessageHandler,
    val timeFormatter: TimeFormatter,
    val contact: Contact?,

    var cellWidth: Int,
    val markdown: Markwon,

    val conversationAdapter: TwilioConversationAdapter,

    val scrollToBottomListener: () -> Unit,

    val mapperFactory: MapperFactory,
    val reactionRepository: ReactionRepository
)

/*
 * Works out who wrote a message by comparing its author string with the agent, the conversation
 * participants and the source, or by matching a stored enum name.
 */
package com.selvivo.hero.entities.conversations.messages

import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.conversations.ConversationSource
import com.selvivo.hero.entities.user.User

enum class MessageAuthor {
    You, DemoBot, Bot, Agent, Shopper, Contact, System;

    companion object {
        fun getAuthor(message: BaseMessage, conversation: Conversation, agent: User, contact: Contact? = null): MessageAuthor {
            val participant = conversation.participants.find {
                message.params.author == it.username
            }
            // The first matching branch wins. The agent's own messages and cache-authored messages
            // are You, even in Practice. A System author is Bot unless the conversation is
            // Practice. Agent participants are Agent, and any other author is Contact when a
            // contact is passed, otherwise Shopper.
            return when {
                agent.username == message.params.author -> You
                message.params.author == BaseMessage.AUTHOR_CACHE -> You
                conversation.source == ConversationSource.Practice -> DemoBot
                message.params.author == BaseMessage.AUTHOR_SYSTEM -> Bot
                contact != null && participant.isAgent() -> Agent
                contact != null -> Contact
                participant.isAgent() -> Agent
                else -> Shopper
            }
        }

        /**
         * A null participant, meaning no username matched, counts as not an agent.
         */
        private fun User?.isAgent() = this?.isAgent == true

        fun fromName(name: String?): MessageAuthor {
            // The name match is exact and case-sensitive, and a null or unknown name gives
            // Shopper.
            return values().firstOrNull { it.name == name } ?: Shopper
        }
    }
}

package com.selvivo.hero.entities.conversations.messages

/**
 * A plain text message.
 */
class ChatMessage(params: BaseMessage.Params, message: String) : BaseMessage(params) {
    val text: String = message
}

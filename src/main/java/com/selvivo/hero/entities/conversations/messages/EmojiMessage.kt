package com.selvivo.hero.entities.conversations.messages

/**
 * A text message made of emoji only, shown larger than plain text.
 */
class EmojiMessage(params: BaseMessage.Params, message: String) : BaseMessage(params) {
    val text: String = message
}

package com.selvivo.hero.entities.conversations.messages

/**
 * A suggestion shown to the associate in the chat, which they can hide.
 */
abstract class SuggestionMessage(
    params: BaseMessage.Params,
    val text: String,
    val hidden: Boolean
) : BaseMessage(params)

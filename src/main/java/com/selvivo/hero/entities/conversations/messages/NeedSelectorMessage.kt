package com.selvivo.hero.entities.conversations.messages

/**
 * The need the shopper chose before the chat started.
 */
class NeedSelectorMessage(params: BaseMessage.Params, val need: String?) : BaseMessage(params)

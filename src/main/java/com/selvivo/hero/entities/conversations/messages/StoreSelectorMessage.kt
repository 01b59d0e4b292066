package com.selvivo.hero.entities.conversations.messages

/**
 * The store the shopper chose before the chat started.
 */
class StoreSelectorMessage(params: BaseMessage.Params, val store: String?) : BaseMessage(params)

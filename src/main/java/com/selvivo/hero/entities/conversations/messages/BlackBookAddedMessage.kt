package com.selvivo.hero.entities.conversations.messages

/**
 * Notice that the shopper was added to the associate's contacts; it carries no data of its own.
 */
class BlackBookAddedMessage(params: BaseMessage.Params) : BaseMessage(params)

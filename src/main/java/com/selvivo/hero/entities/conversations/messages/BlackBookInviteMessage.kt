package com.selvivo.hero.entities.conversations.messages

/**
 * The invitation to become a contact; it carries no data of its own.
 */
class BlackBookInviteMessage(params: BaseMessage.Params) : BaseMessage(params)

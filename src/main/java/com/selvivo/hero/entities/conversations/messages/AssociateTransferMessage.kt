package com.selvivo.hero.entities.conversations.messages

/**
 * Notice that the chat was transferred to another associate; it carries no data of its own.
 */
class AssociateTransferMessage(params: BaseMessage.Params) : BaseMessage(params)

package com.selvivo.hero.entities.conversations.messages

/**
 * Notice that the associate finished the chat; it carries no data of its own.
 */
class AssociateFinishMessage(params: BaseMessage.Params) : BaseMessage(params)

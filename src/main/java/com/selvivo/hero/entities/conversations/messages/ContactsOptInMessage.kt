package com.selvivo.hero.entities.conversations.messages

/**
 * Notice that the contact opted in to messages; it carries no data of its own.
 */
class ContactsOptInMessage(params: BaseMessage.Params) : BaseMessage(params)

package com.selvivo.hero.entities.conversations.messages

/**
 * Notice that the chat ended itself after inactivity; it carries no data of its own.
 */
class AutoEndedChatMessage(params: BaseMessage.Params) : BaseMessage(params)

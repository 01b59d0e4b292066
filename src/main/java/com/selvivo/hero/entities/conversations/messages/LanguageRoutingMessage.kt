package com.selvivo.hero.entities.conversations.messages

/**
 * The languages the shopper speaks, in the order they were given.
 */
class LanguageRoutingMessage(params: BaseMessage.Params, val languages: List<String>) : BaseMessage(params)

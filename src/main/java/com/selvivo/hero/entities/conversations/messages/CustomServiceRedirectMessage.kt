package com.selvivo.hero.entities.conversations.messages

/**
 * Notice that the shopper was sent to customer service or a third-party support; it carries no data of its own.
 */
class CustomServiceRedirectMessage(params: BaseMessage.Params) : BaseMessage(params)

package com.selvivo.hero.entities.conversations.messages

import com.selvivo.hero.entities.location.Location

/**
 * Opens a chat started from a lead; location is where the shopper is, when they shared it.
 */
class NewLeadChatMessage(params: BaseMessage.Params, val location: Location?) : BaseMessage(params)

package com.selvivo.hero.entities.conversations.messages

import com.selvivo.hero.entities.location.Location

/**
 * Opens a live chat; location is where the shopper is, when they shared it.
 */
class NewLiveChatMessage(params: BaseMessage.Params, val location: Location?) : BaseMessage(params)

package com.selvivo.hero.entities.conversations.messages

/**
 * Suggests starting a video call with the shopper.
 */
class SuggestionVideoCallMessage(params: BaseMessage.Params, text: String, hidden: Boolean) : SuggestionMessage(params, text, hidden)

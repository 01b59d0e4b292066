package com.selvivo.hero.entities.conversations.messages

/**
 * Suggests turning on incoming video calls from the shopper.
 */
class SuggestionIncomingVideoCallMessage(params: BaseMessage.Params, text: String, hidden: Boolean) : SuggestionMessage(params, text, hidden)

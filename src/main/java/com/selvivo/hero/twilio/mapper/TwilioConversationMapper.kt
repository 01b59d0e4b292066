/*
 * Holds the dependencies the chat adapter needs and passes them, together with the Twilio
 * conversation, to a new RealTwilioConversationAdapter on each map call.
 */
package com.selvivo.hero.twilio.mapper

import com.google.gson.Gson
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.feature.twilio.TwilioMessageParser
import com.selvivo.hero.twilio.RealTwilioConversationAdapter
import com.twilio.conversations.Conversation

/**
 * Wraps a Twilio conversation in the adapter the app's chat screens use.
 */
class TwilioConversationMapper(
    private val gson: Gson,
    private val heroApi: HeroApi,
    private val twilioMessageParser: TwilioMessageParser,
    private val twilioMessageMapper: TwilioMessageMapper
) {

    /**
     * Nothing is cached, so two calls for the same conversation give two separate adapters.
     */
    fun map(conversation: Conversation) =
        RealTwilioConversationAdapter(conversation, gson, heroApi, twilioMessageMapper, twilioMessageParser)
}

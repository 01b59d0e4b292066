package com.selvivo.hero.twilio.mapper

import com.selvivo.hero.entities.conversations.messages.MessageType
import com.selvivo.hero.entities.conversations.messages.TwilioMessage
import com.twilio.conversations.Message

/**
 * Reads a Twilio message into a TwilioMessage. The attributes hold {"type": ..., "data": {...}};
 * data keeps the cacheUri of the local copy the app showed while sending.
 */
class TwilioMessageMapper {

    fun map(message: Message): TwilioMessage {
        val attributes = message.attributes.jsonObject
        val data = attributes.optJSONObject(KEY_DATA)
        return TwilioMessage(
            id = message.sid,
            index = message.messageIndex,
            text = message.body,
            type = MessageType.getByValue(attributes.optString(KEY_TYPE)),
            author = message.author,
            date = message.dateCreatedAsDate,
            data = data?.toString(),
            cacheUri = data?.optString(KEY_CACHE_URI)?.takeIf { it.isNotEmpty() },
            sentBySystem = message.author == AUTHOR_SYSTEM
        )
    }

    companion object {
        private const val KEY_TYPE = "type"
        private const val KEY_DATA = "data"
        private const val KEY_CACHE_URI = "cacheUri"
        private const val AUTHOR_SYSTEM = "system"
    }
}

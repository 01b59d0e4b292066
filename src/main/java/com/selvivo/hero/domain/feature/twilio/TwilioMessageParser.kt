/*
 * Converts a single TwilioMessage into the app's BaseMessage model; implementations do the actual
 * conversion.
 */
package com.selvivo.hero.domain.feature.twilio

import com.selvivo.hero.entities.conversations.messages.BaseMessage
import com.selvivo.hero.entities.conversations.messages.TwilioMessage

interface TwilioMessageParser {
    fun parseMessage(message: TwilioMessage): BaseMessage
}

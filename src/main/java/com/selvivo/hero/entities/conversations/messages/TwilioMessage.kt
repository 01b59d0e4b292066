package com.selvivo.hero.entities.conversations.messages

import java.util.Date

/**
 * A message as Twilio holds it, before it is parsed into its typed message. data is the raw JSON
 * of the message's attributes.
 */
data class TwilioMessage(
    val id: String,
    val index: Long,
    val text: String?,
    val type: MessageType,
    val author: String?,
    val date: Date?,
    val data: String?,
    val cacheUri: String?,
    val sentBySystem: Boolean = false
)

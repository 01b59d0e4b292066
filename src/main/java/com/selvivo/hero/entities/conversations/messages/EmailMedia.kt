/*
 * Holds one email media item: its URI, message type and media URL.
 */
package com.selvivo.hero.entities.conversations.messages

data class EmailMedia(
    val uri: String,
    val type: MessageType,
    val mediaUrl: String
)

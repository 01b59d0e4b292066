/*
 * Wraps an email's attachments, whose total() counts all three kinds.
 */
package com.selvivo.hero.entities.conversations.messages

data class EmailData(
    val attachments: EmailAttachments
)

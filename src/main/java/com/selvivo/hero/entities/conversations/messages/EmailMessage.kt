package com.selvivo.hero.entities.conversations.messages

/**
 * An email sent to a contact, with what it had attached.
 */
class EmailMessage(
    params: BaseMessage.Params,
    val text: String,
    val attachments: EmailAttachments
) : BaseMessage(params)

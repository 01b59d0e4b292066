package com.selvivo.hero.remote.model.contacts

/**
 * Names the message template to send to a contact.
 */
data class MessageTemplatePayload(val templateId: String)

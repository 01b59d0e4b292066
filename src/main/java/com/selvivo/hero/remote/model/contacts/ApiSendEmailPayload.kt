/*
 * Bundles the text, media items, product strings and invitations that are sent together as one
 * email payload.
 */
package com.selvivo.hero.remote.model.contacts

import com.selvivo.hero.entities.contacts.MediaMessageData
import com.selvivo.hero.entities.conversations.response.Invitation

data class ApiSendEmailPayload(
    val text: String,
    val media: List<MediaMessageData>,
    val products: List<String>,
    val invites: List<Invitation>
)

/*
 * Holds everything one contact row displays: ids, name and highlight, last message and its date
 * and index, avatar, tags, badge and access type. Defaults are no tags, no badge and chat access.
 */
package com.selvivo.hero.ui.contact

import com.selvivo.hero.entities.contacts.Tag

data class ContactItemState(
    val contactId: String,
    val conversationId: String,
    val waitingForOptIn: Boolean,
    val messageIndex: Long,
    val nameHighlight: HighlightText,
    val firstName: String,
    val messageDate: String,
    val avatarInitials: String,
    val avatarType: AvatarType,
    val message: ContactMessageType,
    val tags: List<Tag> = emptyList(),
    val badge: Badge = Badge.None,
    val accessType: AccessType = AccessType.CHAT
)

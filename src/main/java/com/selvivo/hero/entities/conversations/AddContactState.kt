package com.selvivo.hero.entities.conversations

/**
 * Where a chat's shopper stands with the associate's contacts: not offered, offered, invited, or
 * already a contact.
 */
enum class AddContactState {
    DISABLED,
    ENABLED,
    PENDING,
    ADDED
}

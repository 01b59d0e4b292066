package com.selvivo.hero.entities.contacts

/**
 * How many contact conversations hold messages the associate has not read.
 */
data class ContactsUnreadCount(
    val total: Int
)

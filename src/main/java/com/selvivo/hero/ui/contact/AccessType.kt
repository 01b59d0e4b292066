package com.selvivo.hero.ui.contact

/**
 * What tapping a contact row leads to: its chat, or the sheet telling why the chat is closed.
 */
enum class AccessType {
    CHAT,
    OPT_OUT,
    REASSIGNED_TO_SOMEONE,
}

package com.selvivo.hero.ui.chats.archive

import com.selvivo.hero.entities.conversations.archive.ArchivedChat

/**
 * Told when a row of an archive list is tapped.
 */
interface ArchiveChatClickedListener {
    fun chatClicked(archivedChat: ArchivedChat)
}

package com.selvivo.hero.domain.repositories

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Unsent text typed into each chat, kept while the app runs so leaving a chat does not lose it.
 */
@Singleton
class MessageDraftRepository @Inject constructor() {

    private val drafts = mutableMapOf<String, String>()

    fun findDraft(conversationId: String): String? = drafts[conversationId]

    /**
     * A null conversation id (chat not loaded yet) keeps nothing.
     */
    fun onMessageUpdated(conversationId: String?, text: String) {
        conversationId?.let { drafts[it] = text }
    }

    fun onMessageSent(conversationId: String?) {
        conversationId?.let { drafts.remove(it) }
    }
}

/*
 * Remembers the smart responses sent in each conversation, keyed by conversation id.
 */
package com.selvivo.hero.domain.feature.chat

import com.selvivo.hero.entities.conversations.response.SmartResponse

interface SentSmartResponses {
    fun put(conversationId: String, smartResponse: SmartResponse)
    fun fetch(conversationId: String): List<SmartResponse>
    fun clear()
}

/*
 * Records the smart responses sent in each conversation in an ObjectBox box. put stores the
 * conversation id with the response's id and message, fetch rebuilds the SmartResponse objects for
 * one conversation, and clear empties the box.
 */
package com.selvivo.hero.cache.objectbox.accessors

import com.selvivo.hero.cache.objectbox.model.SentSmartResponse
import com.selvivo.hero.domain.feature.chat.SentSmartResponses
import com.selvivo.hero.entities.conversations.response.SmartResponse
import io.objectbox.BoxStore

class RealSentSmartResponses(
    boxStore: BoxStore
) : SentSmartResponses {
    private val box = boxStore.boxFor(SentSmartResponse::class.java)

    override fun put(conversationId: String, smartResponse: SmartResponse) {
        val sentSmartResponse = SentSmartResponse(
            conversationId = conversationId,
            id = smartResponse.id,
            message = smartResponse.message
        )
        box.put(sentSmartResponse)
    }

    /**
     * Loads every stored row and filters in memory by conversation id. A conversation with no
     * stored rows gives an empty list.
     */
    override fun fetch(conversationId: String): List<SmartResponse> {
        return box.all
            .filter { it.conversationId == conversationId }
            .map {
                SmartResponse(
                    it.id,
                    it.message
                )
            }
    }

    override fun clear() {
        box.removeAll()
    }
}

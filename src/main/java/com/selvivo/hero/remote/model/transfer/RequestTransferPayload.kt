/*
 * Bundles a conversation id, the requested entries and a note into one payload.
 */
package com.selvivo.hero.remote.model.transfer

data class RequestTransferPayload(
    val conversationId: String,
    val requested: List<String>,
    val note: String
)

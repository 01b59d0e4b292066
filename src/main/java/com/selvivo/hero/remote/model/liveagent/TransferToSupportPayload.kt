/*
 * Carries only the id of the conversation to transfer to support.
 */
package com.selvivo.hero.remote.model.liveagent

data class TransferToSupportPayload(val conversationId: String)

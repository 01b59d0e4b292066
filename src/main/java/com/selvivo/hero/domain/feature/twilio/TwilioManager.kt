package com.selvivo.hero.domain.feature.twilio

import com.selvivo.hero.domain.feature.chat.TwilioConversationAdapter
import io.reactivex.Observable

/**
 * The signed-in associate's Twilio Conversations client.
 */
interface TwilioManager {
    /**
     * Connects with a fresh token; blocks until the client is ready.
     */
    fun connect()
    fun isConnected(): Boolean
    /**
     * The Twilio identity the client is connected as; null when not connected.
     */
    fun userId(): String?
    fun getConversation(conversationId: String): TwilioConversationAdapter
    /**
     * The conversation last opened through [getConversation]; null when none.
     */
    fun currentConversation(): TwilioConversationAdapter?
    /**
     * Emits a conversation each time its attributes change.
     */
    fun conversationChanges(): Observable<TwilioConversationAdapter>
    fun clearConversationData()
}

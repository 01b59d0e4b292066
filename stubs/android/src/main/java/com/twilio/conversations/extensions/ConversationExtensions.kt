// Stand-in for the Twilio Conversations Android SDK's Kotlin extensions (com.twilio:conversations-android-with-ktx,
// not served here): builds an unsent message in a block.
package com.twilio.conversations.extensions

import com.twilio.conversations.Conversation

/**
 * Throws IllegalStateException when the conversation has ended, before the block runs.
 */
inline fun Conversation.prepareMessage(block: Conversation.MessageBuilder.() -> Unit): Conversation.UnsentMessage =
    prepareMessage().apply(block).build()

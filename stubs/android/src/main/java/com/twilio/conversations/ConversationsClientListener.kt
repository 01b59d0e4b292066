// Stand-in for the Twilio Conversations Android SDK (com.twilio:conversations-android, not served here):
// what the client tells about all the conversations its identity takes part in.
package com.twilio.conversations

fun interface ConversationsClientListener {
    fun onConversationUpdated(conversation: Conversation, reason: Conversation.UpdateReason)
}

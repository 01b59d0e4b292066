// Stand-in for the Twilio Conversations Android SDK (com.twilio:conversations-android, not served here):
// the client of one identity, taken from the access token. It hands out the conversations of the shared
// ChatStandIn.state and relays the state's changes to them and to its own listeners.
package com.twilio.conversations

import android.content.Context
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class ConversationsClient private constructor(
    val myIdentity: String,
    private val state: ChatStandIn.State
) {

    class Properties private constructor() {
        class Builder {
            fun createProperties() = Properties()
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    private val conversations = ConcurrentHashMap<String, Conversation>()
    private val listeners = CopyOnWriteArrayList<ConversationsClientListener>()

    private val stateListener = object : ChatStandIn.Listener {
        override fun onMessageAdded(sid: String, message: ChatStandIn.StoredMessage) {
            conversations[sid]?.let {
                it.messageAdded(message)
                tell(it, Conversation.UpdateReason.LAST_MESSAGE)
            }
        }

        override fun onMessageUpdated(sid: String, message: ChatStandIn.StoredMessage) {
            conversations[sid]?.messageUpdated(message)
        }

        override fun onAttributesUpdated(sid: String) {
            conversations[sid]?.let { tell(it, Conversation.UpdateReason.ATTRIBUTES) }
        }

        override fun onParticipantAdded(sid: String, identity: String) {
            conversations[sid]?.participantAdded(identity)
        }

        override fun onParticipantRemoved(sid: String, identity: String) {
            conversations[sid]?.participantRemoved(identity)
        }

        override fun onLastReadUpdated(sid: String, identity: String, index: Long) {
            conversations[sid]?.lastReadUpdated(identity)
        }

        /** Only other participants' typing is told, as Twilio does. */
        override fun onTyping(sid: String, identity: String, started: Boolean) {
            if (identity != myIdentity) conversations[sid]?.typingChanged(identity, started)
        }
    }

    fun addListener(listener: ConversationsClientListener) {
        listeners += listener
    }

    fun getConversation(sidOrUniqueName: String, listener: CallbackListener<Conversation>) {
        if (!state.exists(sidOrUniqueName)) {
            listener.onError(ErrorInfo(ERROR_NOT_FOUND, "Conversation $sidOrUniqueName not found"))
            return
        }
        listener.onSuccess(conversations.getOrPut(sidOrUniqueName) { Conversation(sidOrUniqueName, myIdentity, state) })
    }

    val myConversations: List<Conversation>
        get() = state.conversationsOf(myIdentity).map { sid -> conversations.getOrPut(sid) { Conversation(sid, myIdentity, state) } }

    /** Stops relaying the shared state; the client is not used afterwards. */
    fun shutdown() {
        state.removeListener(stateListener)
        listeners.clear()
        conversations.clear()
    }

    private fun tell(conversation: Conversation, reason: Conversation.UpdateReason) =
        listeners.forEach { it.onConversationUpdated(conversation, reason) }

    companion object {
        private const val ERROR_NOT_FOUND = 50_350
        private const val ERROR_INVALID_TOKEN = 20_101

        /** Fails with an error for a token the shared state did not issue. */
        @JvmStatic
        fun create(context: Context, token: String, properties: Properties, listener: CallbackListener<ConversationsClient>) {
            val state = ChatStandIn.state
            val identity = state.identityOf(token)
                ?: return listener.onError(ErrorInfo(ERROR_INVALID_TOKEN, "Invalid access token"))
            val client = ConversationsClient(identity, state)
            state.addListener(client.stateListener)
            listener.onSuccess(client)
        }
    }
}

// Stand-in for the Twilio Conversations Android SDK (com.twilio:conversations-android, not served here):
// the client of one identity, the one Twilio's service (the stand-in backend) issued the access token for. It hands out
// conversations and relays the service's changes to them and to its own listeners, on the main thread.
package com.twilio.conversations

import android.content.Context
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

class ConversationsClient private constructor(
    val myIdentity: String,
    private val service: ChatService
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

    fun addListener(listener: ConversationsClientListener) {
        listeners += listener
    }

    /** Fetches the conversation's state afresh; a conversation already handed out is updated and handed out again. */
    fun getConversation(sidOrUniqueName: String, listener: CallbackListener<Conversation>) {
        service.call("conversations/$sidOrUniqueName", null, listener) { text ->
            val snapshot = JSONObject(text)
            conversations.getOrPut(sidOrUniqueName) { Conversation(sidOrUniqueName, myIdentity, service, snapshot) }
                .also { it.snapshot = snapshot }
        }
    }

    /** Stops relaying the service's changes; the client is not used afterwards. */
    fun shutdown() {
        service.close()
        listeners.clear()
        conversations.clear()
    }

    // region - Service changes

    /** A change of a conversation this client holds; the others' are not its concern. */
    private fun onEvent(event: JSONObject) {
        val snapshot = event.getJSONObject("conversation")
        val conversation = conversations[snapshot.getString("sid")] ?: return
        conversation.snapshot = snapshot
        val identity = event.optString("identity")
        when (event.getString("event")) {
            "messageAdded" -> {
                conversation.messageAdded(event.getJSONObject("message"))
                tell(conversation, Conversation.UpdateReason.LAST_MESSAGE)
            }
            "messageUpdated" -> conversation.messageUpdated(event.getJSONObject("message"))
            "attributesUpdated" -> tell(conversation, Conversation.UpdateReason.ATTRIBUTES)
            "participantAdded" -> conversation.participantAdded(identity)
            "participantRemoved" -> conversation.participantRemoved(identity)
            "participantUpdated" -> conversation.lastReadUpdated(identity)
            // Only other participants' typing is told, as Twilio does.
            "typingStarted", "typingEnded" -> if (identity != myIdentity) conversation.typingChanged(identity, event.getString("event") == "typingStarted")
        }
    }

    private fun tell(conversation: Conversation, reason: Conversation.UpdateReason) =
        listeners.forEach { it.onConversationUpdated(conversation, reason) }

    // endregion

    companion object {
        /** Fails with an error for a token the service did not issue, or when the service does not answer. */
        @JvmStatic
        fun create(context: Context, token: String, properties: Properties, listener: CallbackListener<ConversationsClient>) {
            val service = ChatService(context, token)
            var client: ConversationsClient? = null
            service.open(
                onOpen = { identity -> listener.onSuccess(ConversationsClient(identity, service).also { client = it }) },
                onEvent = { event -> client?.onEvent(event) },
                onFailure = { error -> if (client == null) listener.onError(error) }
            )
        }
    }
}

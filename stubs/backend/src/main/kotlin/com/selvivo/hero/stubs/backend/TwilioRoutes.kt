// Stand-in for Twilio's Conversations service, as the Twilio Conversations SDK stand-in (stubs/android,
// com.twilio.conversations) reaches it: REST under /twilio/ and the websocket /twilio/socket, both authenticated by an
// access token ChatStore.issueToken gave out. Both read and write the shared ChatStore; every change is pushed to the
// open sockets, each client keeping what concerns the conversations it holds.
package com.selvivo.hero.stubs.backend

import com.google.gson.JsonObject
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

// region - Wire

/** A message as the SDK stand-in reads it; dateCreated in epoch milliseconds. */
internal fun ChatStore.Message.wire() = json(
    "sid" to sid, "index" to index, "author" to author, "body" to body, "attributes" to attributes, "dateCreated" to dateCreated.time,
    "media" to media?.let { json("sid" to it.sid, "contentType" to it.contentType, "filename" to it.filename, "size" to it.size, "url" to it.url) }
)

/** What the SDK stand-in keeps of a conversation: its attributes, whether it is closed, its last index and read horizons. */
internal fun ChatStore.snapshot(sid: String) = json(
    "sid" to sid, "attributes" to attributes(sid), "closed" to isClosed(sid), "lastMessageIndex" to (messages(sid).lastOrNull()?.index ?: -1L),
    "participants" to JsonObject().also { out -> participants(sid).forEach { (identity, read) -> out.add(identity, read.toJson()) } }
)

// endregion

// region - REST

/** The identity of the request's access token; 401 for a token the store did not issue. */
private fun Req.identity(): String =
    header("Authorization")?.removePrefix("Bearer")?.trim()?.let(s.chats::identityOf) ?: fail(401, 20101, "Invalid access token")

private fun Req.conversationSid(): String = p("sid").also { identity(); s.chats.conversation(it) ?: notFound("conversation $it") }

internal fun Router.twilioRoutes() {
    get("/twilio/conversations/{sid}", open = true) { s.chats.snapshot(conversationSid()) }
    get("/twilio/conversations/{sid}/messages", open = true) { jsonArray(s.chats.messages(conversationSid()).map { it.wire() }) }
    post("/twilio/conversations/{sid}/messages", open = true) {
        val sid = conversationSid()
        val media = body.getAsJsonObject("media")?.let { m ->
            val bytes = Base64.getDecoder().decode(m.str("data").orEmpty())
            val type = m.str("contentType") ?: "application/octet-stream"
            ChatStore.Media("ME" + UUID.randomUUID().toString().replace("-", ""), type, m.str("filename"), bytes.size.toLong(), router.saveBlob(bytes, type, m.str("filename")))
        }
        try {
            s.chats.addMessage(sid, identity(), body.str("body"), body.getAsJsonObject("attributes") ?: JsonObject(), media).wire()
        } catch (e: IllegalStateException) {
            fail(409, 50407, e.message ?: "Conversation $sid is closed")
        }
    }
    /** Moves the caller's read horizon to "index", or to the last message when there is none. */
    post("/twilio/conversations/{sid}/read", open = true) {
        val sid = conversationSid()
        val index = body.get("index")?.asLong ?: s.chats.messages(sid).lastOrNull()?.index ?: -1L
        json("index" to s.chats.setLastRead(sid, identity(), index))
    }
    post("/twilio/conversations/{sid}/typing", open = true) {
        s.chats.typing(conversationSid(), identity(), true)
        JsonObject()
    }
}

// endregion

// region - Websocket

/** The sockets of connected SDK clients; tells every one of them each change of the [chats] store. */
class TwilioHub(private val chats: ChatStore) : ChatStore.Listener {
    private val sockets = ConcurrentHashMap<WebSocket, String>()

    fun listener(identity: String): WebSocketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) { sockets[webSocket] = identity }
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { sockets -= webSocket; webSocket.close(1000, null) }
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) { sockets -= webSocket }
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) { sockets -= webSocket }
    }

    override fun onMessageAdded(conversation: ChatStore.Conversation, message: ChatStore.Message) = push(conversation, "messageAdded", "message" to message.wire())
    override fun onMessageUpdated(conversation: ChatStore.Conversation, message: ChatStore.Message) = push(conversation, "messageUpdated", "message" to message.wire())
    override fun onAttributesUpdated(conversation: ChatStore.Conversation, attributes: JsonObject) = push(conversation, "attributesUpdated")
    override fun onParticipantAdded(conversation: ChatStore.Conversation, identity: String) = push(conversation, "participantAdded", "identity" to identity)
    override fun onParticipantRemoved(conversation: ChatStore.Conversation, identity: String) = push(conversation, "participantRemoved", "identity" to identity)
    override fun onLastReadUpdated(conversation: ChatStore.Conversation, identity: String, index: Long) = push(conversation, "participantUpdated", "identity" to identity)
    override fun onTyping(conversation: ChatStore.Conversation, identity: String, started: Boolean) =
        push(conversation, if (started) "typingStarted" else "typingEnded", "identity" to identity)

    /** One at a time, so frames leave in the order their snapshots were taken. */
    @Synchronized
    private fun push(conversation: ChatStore.Conversation, event: String, vararg details: Pair<String, Any?>) {
        val frame = json("event" to event, "conversation" to chats.snapshot(conversation.sid), *details).toString()
        sockets.keys.forEach { it.send(frame) }
    }

    fun closeAll() = sockets.keys.forEach { it.close(1001, "server shutdown") }
}

// endregion

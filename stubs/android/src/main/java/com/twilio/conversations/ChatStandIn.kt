// Stand-in for the Twilio Conversations Android SDK (com.twilio:conversations-android, not served here):
// the state Twilio's servers would hold: conversations, their attributes, messages, participants and read
// horizons. One State serves the whole process; ChatStandIn.state starts as an in-memory one, and the stand-in
// backend (stubs/backend, ChatStore) plugs in its own so that both sides of a chat see the same messages.
package com.twilio.conversations

import java.io.File
import java.util.Date
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

object ChatStandIn {

    class StoredMedia(val sid: String, val contentType: String, val filename: String?, val size: Long, val url: String)

    class StoredMessage(
        val sid: String,
        val index: Long,
        val author: String,
        val body: String?,
        val attributes: String,
        val dateCreated: Date,
        val media: StoredMedia?
    )

    /** A media file the app sends, before the state has stored it. */
    class MediaUpload(val bytes: ByteArray, val contentType: String, val filename: String?)

    /** Changes of the shared state, told after they are stored. */
    interface Listener {
        fun onMessageAdded(sid: String, message: StoredMessage)
        fun onMessageUpdated(sid: String, message: StoredMessage)
        fun onAttributesUpdated(sid: String)
        fun onParticipantAdded(sid: String, identity: String)
        fun onParticipantRemoved(sid: String, identity: String)
        fun onLastReadUpdated(sid: String, identity: String, index: Long)
        fun onTyping(sid: String, identity: String, started: Boolean)
    }

    /** What the SDK stand-in asks of the shared state; the stand-in backend implements it over its ChatStore. */
    interface State {
        /** The identity a Conversations token was issued for; null for an unknown token. */
        fun identityOf(token: String): String?
        fun exists(sid: String): Boolean
        fun conversationsOf(identity: String): List<String>
        /** The conversation's attributes as JSON text. */
        fun attributes(sid: String): String
        fun isClosed(sid: String): Boolean
        fun participants(sid: String): Map<String, Long?>
        fun messages(sid: String): List<StoredMessage>
        /** Throws IllegalStateException when the conversation is closed, as Twilio refuses such a send. */
        fun addMessage(sid: String, author: String, body: String?, attributes: String, media: MediaUpload?): StoredMessage
        fun setLastRead(sid: String, identity: String, index: Long): Long
        fun typing(sid: String, identity: String, started: Boolean)
        fun addListener(listener: Listener)
        fun removeListener(listener: Listener)
    }

    @Volatile
    @JvmStatic
    var state: State = InMemoryState()

    /**
     * The default state, for runs without the stand-in backend: a token is taken as the identity itself,
     * conversations are made with [create], and media files are kept in the temp folder and served as file URLs.
     */
    class InMemoryState : State {

        private class StoredConversation(val attributes: JSONObject) {
            val messages = ArrayList<StoredMessage>()
            val participants = LinkedHashMap<String, Long?>()
        }

        private val conversations = LinkedHashMap<String, StoredConversation>()
        private val listeners = CopyOnWriteArrayList<Listener>()

        fun create(sid: String, attributes: JSONObject, participants: List<String>) {
            synchronized(this) {
                conversations[sid] = StoredConversation(JSONObject(attributes.toString())).also { c ->
                    participants.forEach { c.participants[it] = null }
                }
            }
            participants.forEach { identity -> listeners.forEach { it.onParticipantAdded(sid, identity) } }
        }

        fun mergeAttributes(sid: String, values: JSONObject) {
            synchronized(this) {
                val attributes = need(sid).attributes
                values.keys().forEach { attributes.put(it, values.get(it)) }
            }
            listeners.forEach { it.onAttributesUpdated(sid) }
        }

        override fun identityOf(token: String): String = token

        @Synchronized
        override fun exists(sid: String) = sid in conversations

        @Synchronized
        override fun conversationsOf(identity: String) = conversations.filterValues { identity in it.participants }.keys.toList()

        @Synchronized
        override fun attributes(sid: String) = need(sid).attributes.toString()

        @Synchronized
        override fun isClosed(sid: String) = need(sid).attributes.optString("status") == "ended"

        @Synchronized
        override fun participants(sid: String): Map<String, Long?> = LinkedHashMap(need(sid).participants)

        @Synchronized
        override fun messages(sid: String): List<StoredMessage> = need(sid).messages.toList()

        override fun addMessage(sid: String, author: String, body: String?, attributes: String, media: MediaUpload?): StoredMessage {
            val message = synchronized(this) {
                check(!isClosed(sid)) { "Conversation $sid is closed" }
                val c = need(sid)
                val index = (c.messages.lastOrNull()?.index ?: -1L) + 1
                val stored = StoredMessage(newSid("IM"), index, author, body, attributes, Date(), media?.let { keep(it) })
                c.messages += stored
                if (author in c.participants) c.participants[author] = index
                stored
            }
            listeners.forEach { it.onMessageAdded(sid, message) }
            return message
        }

        override fun setLastRead(sid: String, identity: String, index: Long): Long {
            val horizon = synchronized(this) {
                val c = need(sid)
                maxOf(c.participants[identity] ?: -1L, index).also { c.participants[identity] = it }
            }
            listeners.forEach { it.onLastReadUpdated(sid, identity, horizon) }
            return horizon
        }

        override fun typing(sid: String, identity: String, started: Boolean) {
            listeners.forEach { it.onTyping(sid, identity, started) }
        }

        override fun addListener(listener: Listener) {
            listeners += listener
        }

        override fun removeListener(listener: Listener) {
            listeners -= listener
        }

        private fun keep(upload: MediaUpload): StoredMedia {
            val file = File.createTempFile("twilio-media-", "-" + (upload.filename ?: "file")).apply { writeBytes(upload.bytes) }
            return StoredMedia(newSid("ME"), upload.contentType, upload.filename, upload.bytes.size.toLong(), file.toURI().toString())
        }

        private fun need(sid: String) = conversations[sid] ?: throw NoSuchElementException("Conversation $sid")

        private fun newSid(prefix: String) = prefix + UUID.randomUUID().toString().replace("-", "")
    }
}

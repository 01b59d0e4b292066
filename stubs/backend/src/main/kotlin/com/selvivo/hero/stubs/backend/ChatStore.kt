// Stand-in for the app's backend: the Twilio Conversations state that the stand-in backend shares with the
// Twilio Conversations SDK stand-in, which reaches it through TwilioRoutes.kt.
package com.selvivo.hero.stubs.backend

import com.google.gson.JsonObject
import java.util.Date
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Conversations and their messages, stored once. The stand-in backend (REST, hooks) and, through its /twilio/ routes,
 * the Twilio Conversations stand-in both read and write here, so what a shopper sends reaches the app and what the app sends reaches the
 * backend. Identities are the users' usernames (associates and shoppers), as the app reads authors and participants; "system" authors system messages.
 * Listeners are called on the writer's thread, after the change is stored.
 */
class ChatStore {

    // region - Model

    class Media(val sid: String, val contentType: String, val filename: String?, val size: Long, val url: String)

    class Message(
        val sid: String,
        val index: Long,
        val author: String,
        val body: String?,
        attributes: JsonObject,
        val dateCreated: Date,
        val media: Media?
    ) {
        @Volatile
        var attributes: JsonObject = attributes
            internal set
    }

    class Conversation internal constructor(val sid: String, val heroConversationId: String?) {
        internal val attributes = JsonObject()
        internal val messages = ArrayList<Message>()
        internal val participants = LinkedHashMap<String, Long?>()
    }

    /** Callbacks for every change; all default to nothing so a listener overrides what it needs. */
    interface Listener {
        fun onConversationAdded(conversation: Conversation) = Unit
        fun onMessageAdded(conversation: Conversation, message: Message) = Unit
        fun onMessageUpdated(conversation: Conversation, message: Message) = Unit
        fun onAttributesUpdated(conversation: Conversation, attributes: JsonObject) = Unit
        fun onParticipantAdded(conversation: Conversation, identity: String) = Unit
        fun onParticipantRemoved(conversation: Conversation, identity: String) = Unit
        fun onLastReadUpdated(conversation: Conversation, identity: String, index: Long) = Unit
        fun onTyping(conversation: Conversation, identity: String, started: Boolean) = Unit
    }

    // endregion

    private val conversations = LinkedHashMap<String, Conversation>()
    private val tokens = HashMap<String, String>()
    private val listeners = CopyOnWriteArrayList<Listener>()

    fun addListener(listener: Listener) { listeners += listener }

    fun removeListener(listener: Listener) { listeners -= listener }

    // region - Tokens

    /** Issues an access token (Conversations or Video) whose identity is [identity]. */
    @Synchronized
    fun issueToken(identity: String): String = "tw-" + UUID.randomUUID().toString().also { tokens["tw-$it"] = identity }

    /** The identity a token from [issueToken] was issued for, or null for an unknown token. */
    @Synchronized
    fun identityOf(token: String): String? = tokens[token]

    // endregion

    // region - Conversations

    fun create(heroConversationId: String?, sid: String = "CH" + UUID.randomUUID().toString().replace("-", "")): Conversation {
        val conversation = synchronized(this) {
            Conversation(sid, heroConversationId).also {
                if (heroConversationId != null) it.attributes.addProperty("heroConversationId", heroConversationId)
                conversations[sid] = it
            }
        }
        listeners.forEach { it.onConversationAdded(conversation) }
        return conversation
    }

    @Synchronized
    fun conversation(sid: String): Conversation? = conversations[sid]

    @Synchronized
    fun conversations(): List<Conversation> = conversations.values.toList()

    /** The conversations [identity] takes part in. */
    @Synchronized
    fun conversationsOf(identity: String): List<Conversation> = conversations.values.filter { identity in it.participants }

    @Synchronized
    fun attributes(sid: String): JsonObject = need(sid).attributes.deepCopy()

    /** True once the conversation has been ended (attribute status = "ended"); no one may send to it then. */
    @Synchronized
    fun isClosed(sid: String): Boolean = need(sid).attributes.get("status")?.asString == "ended"

    /** Merges [values] into the conversation's attributes (a JSON null removes a key). */
    fun mergeAttributes(sid: String, values: JsonObject) {
        val (conversation, copy) = synchronized(this) {
            val c = need(sid)
            values.entrySet().forEach { (k, v) -> if (v.isJsonNull) c.attributes.remove(k) else c.attributes.add(k, v.deepCopy()) }
            c to c.attributes.deepCopy()
        }
        listeners.forEach { it.onAttributesUpdated(conversation, copy) }
    }

    @Synchronized
    fun participants(sid: String): Map<String, Long?> = LinkedHashMap(need(sid).participants)

    fun addParticipant(sid: String, identity: String) {
        val conversation = synchronized(this) {
            need(sid).takeIf { identity !in it.participants }?.also { it.participants[identity] = null }
        } ?: return
        listeners.forEach { it.onParticipantAdded(conversation, identity) }
    }

    fun removeParticipant(sid: String, identity: String) {
        val conversation = synchronized(this) {
            need(sid).takeIf { identity in it.participants }?.also { it.participants.remove(identity) }
        } ?: return
        listeners.forEach { it.onParticipantRemoved(conversation, identity) }
    }

    /** Moves [identity]'s read horizon to [index] (never backwards); returns the horizon now in place. */
    fun setLastRead(sid: String, identity: String, index: Long): Long {
        val (conversation, horizon) = synchronized(this) {
            val c = need(sid)
            val horizon = maxOf(c.participants[identity] ?: -1L, index)
            c.participants[identity] = horizon
            c to horizon
        }
        listeners.forEach { it.onLastReadUpdated(conversation, identity, horizon) }
        return horizon
    }

    fun typing(sid: String, identity: String, started: Boolean) {
        val conversation = conversation(sid) ?: return
        listeners.forEach { it.onTyping(conversation, identity, started) }
    }

    // endregion

    // region - Messages

    /**
     * Stores a message and tells every listener. Throws IllegalStateException when the conversation is closed and the
     * author is not "system", as the Twilio SDK does for a closed conversation.
     */
    fun addMessage(sid: String, author: String, body: String?, attributes: JsonObject = JsonObject(), media: Media? = null): Message {
        val (conversation, message) = synchronized(this) {
            val c = need(sid)
            check(author == SYSTEM || c.attributes.get("status")?.asString != "ended") { "Conversation $sid is closed" }
            val index = (c.messages.lastOrNull()?.index ?: -1L) + 1
            val message = Message("IM" + UUID.randomUUID().toString().replace("-", ""), index, author, body, attributes.deepCopy(), Date(), media)
            c.messages += message
            if (author in c.participants) c.participants[author] = index
            c to message
        }
        listeners.forEach { it.onMessageAdded(conversation, message) }
        return message
    }

    @Synchronized
    fun messages(sid: String): List<Message> = need(sid).messages.toList()

    @Synchronized
    fun message(sid: String, messageSid: String): Message? = need(sid).messages.firstOrNull { it.sid == messageSid }

    /** Changes a copy of the message's attributes with [change], stores it and tells every listener. */
    fun updateMessageAttributes(sid: String, messageSid: String, change: (JsonObject) -> Unit): Message {
        val (conversation, message) = synchronized(this) {
            val c = need(sid)
            val m = c.messages.firstOrNull { it.sid == messageSid } ?: throw NoSuchElementException("Message $messageSid")
            m.attributes = m.attributes.deepCopy().also(change)
            c to m
        }
        listeners.forEach { it.onMessageUpdated(conversation, message) }
        return message
    }

    /** Messages after [identity]'s read horizon written by someone else. */
    @Synchronized
    fun unreadCount(sid: String, identity: String): Int {
        val c = conversations[sid] ?: return 0
        val horizon = c.participants[identity] ?: -1L
        return c.messages.count { it.index > horizon && it.author != identity }
    }

    // endregion

    private fun need(sid: String) = conversations[sid] ?: throw NoSuchElementException("Conversation $sid")

    companion object {
        const val SYSTEM = "system"
    }
}

// Stand-in for the Twilio Conversations Android SDK (com.twilio:conversations-android, not served here):
// one conversation as the client's identity sees it: the state Twilio's service (the stand-in backend) last sent for it,
// messages read and written through the service. Listeners are told of every participant's changes on the main thread.
package com.twilio.conversations

import android.util.Base64
import java.io.InputStream
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray
import org.json.JSONObject

class Conversation internal constructor(
    val sid: String,
    private val identity: String,
    private val service: ChatService,
    /** {attributes, closed, lastMessageIndex, participants: {identity: last read index or null}}, as the service sent it. */
    @Volatile internal var snapshot: JSONObject
) {

    enum class SynchronizationStatus { NONE, IDENTIFIER, METADATA, ALL }

    enum class UpdateReason { ATTRIBUTES, LAST_MESSAGE, LAST_READ_MESSAGE_INDEX }

    private val listeners = CopyOnWriteArrayList<ConversationListener>()

    /** The client hands a conversation out once its state has come from the service, so it is fully synchronised. */
    val synchronizationStatus: SynchronizationStatus = SynchronizationStatus.ALL

    val attributes: Attributes
        get() = Attributes(snapshot.getJSONObject("attributes"))

    /** -1 when the conversation has no message yet. */
    val lastMessageIndex: Long
        get() = snapshot.getLong("lastMessageIndex")

    val lastReadMessageIndex: Long?
        get() = lastRead(identity)

    /** Tells a new listener, on the main thread, the synchronisation it would otherwise have missed. */
    fun addListener(listener: ConversationListener) {
        listeners += listener
        service.onMain { listener.onSynchronizationChanged(this) }
    }

    fun removeListener(listener: ConversationListener) {
        listeners -= listener
    }

    fun typing() {
        service.call("conversations/$sid/typing", JSONObject(), CallbackListener<Unit> { }) { }
    }

    // region - Reading messages

    /** Up to [count] messages from [index] on, oldest first. */
    fun getMessagesAfter(index: Long, count: Int, listener: CallbackListener<List<Message>>) =
        messages(listener) { all -> all.filter { it.messageIndex >= index }.take(count) }

    /** Up to [count] messages up to and including [index], oldest first. */
    fun getMessagesBefore(index: Long, count: Int, listener: CallbackListener<List<Message>>) =
        messages(listener) { all -> all.filter { it.messageIndex <= index }.takeLast(count) }

    fun getLastMessages(count: Int, listener: CallbackListener<List<Message>>) = messages(listener) { it.takeLast(count) }

    fun getMessageByIndex(index: Long, listener: CallbackListener<Message>) {
        messages(CallbackListener<List<Message>> { found ->
            found.firstOrNull()?.let { listener.onSuccess(it) } ?: listener.onError(ErrorInfo(ERROR_NOT_FOUND, "No message at index $index"))
        }) { all -> all.filter { it.messageIndex == index } }
    }

    private fun messages(listener: CallbackListener<List<Message>>, pick: (List<Message>) -> List<Message>) {
        service.call("conversations/$sid/messages", null, listener) { text ->
            val all = JSONArray(text)
            pick((0 until all.length()).map { Message(this, all.getJSONObject(it)) })
        }
    }

    // endregion

    // region - Read horizon

    fun advanceLastReadMessageIndex(index: Long, listener: CallbackListener<Long>) = read(JSONObject().put("index", index), listener)

    fun setAllMessagesRead(listener: CallbackListener<Long>) = read(JSONObject(), listener)

    private fun read(body: JSONObject, listener: CallbackListener<Long>) {
        service.call("conversations/$sid/read", body, listener) { JSONObject(it).getLong("index") }
    }

    // endregion

    // region - Sending

    /**
     * Throws IllegalStateException when the conversation has ended, as the SDK does for a closed one.
     */
    fun prepareMessage(): MessageBuilder {
        check(!snapshot.getBoolean("closed")) { "Conversation $sid is closed" }
        return MessageBuilder()
    }

    inner class MessageBuilder internal constructor() {
        var body: String? = null
        var attributes: Attributes = Attributes(JSONObject())
        private var media: JSONObject? = null
        private var mediaListener: MediaUploadListener? = null

        fun addMedia(inputStream: InputStream, contentType: String, filename: String?, listener: MediaUploadListener) {
            val bytes = inputStream.use { it.readBytes() }
            media = JSONObject().put("contentType", contentType).put("filename", filename).put("data", Base64.encodeToString(bytes, Base64.NO_WRAP))
            mediaListener = listener
        }

        fun build() = UnsentMessage(JSONObject().put("body", body).put("attributes", attributes.jsonObject).put("media", media), mediaListener)
    }

    inner class UnsentMessage internal constructor(private val request: JSONObject, private val mediaListener: MediaUploadListener?) {
        /** A closed conversation answers with an error; a media upload is told started, then completed with the media's sid. */
        fun send(listener: CallbackListener<Message>) {
            mediaListener?.onStarted?.invoke()
            service.call("conversations/$sid/messages", request, object : CallbackListener<Message> {
                override fun onSuccess(result: Message) {
                    result.attachedMedia.firstOrNull()?.let { media ->
                        mediaListener?.onProgress?.invoke(media.size)
                        mediaListener?.onCompleted?.invoke(media.sid)
                    }
                    listener.onSuccess(result)
                }

                override fun onError(errorInfo: ErrorInfo) = listener.onError(errorInfo)
            }) { Message(this@Conversation, JSONObject(it)) }
        }
    }

    // endregion

    // region - Service changes

    internal fun messageAdded(message: JSONObject) =
        listeners.forEach { it.onMessageAdded(Message(this, message)) }

    internal fun messageUpdated(message: JSONObject) =
        listeners.forEach { it.onMessageUpdated(Message(this, message), Message.UpdateReason.ATTRIBUTES) }

    internal fun participantAdded(identity: String) =
        listeners.forEach { it.onParticipantAdded(participant(identity)) }

    internal fun participantRemoved(identity: String) =
        listeners.forEach { it.onParticipantDeleted(Participant(identity, null)) }

    internal fun lastReadUpdated(identity: String) =
        listeners.forEach { it.onParticipantUpdated(participant(identity), Participant.UpdateReason.LAST_READ_MESSAGE_INDEX) }

    internal fun typingChanged(identity: String, started: Boolean) = listeners.forEach {
        if (started) it.onTypingStarted(this, participant(identity)) else it.onTypingEnded(this, participant(identity))
    }

    private fun participant(identity: String) = Participant(identity, lastRead(identity))

    private fun lastRead(identity: String): Long? =
        snapshot.getJSONObject("participants").let { if (it.isNull(identity)) null else it.getLong(identity) }

    // endregion

    companion object {
        private const val ERROR_NOT_FOUND = 404
    }
}

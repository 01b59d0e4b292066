// Stand-in for the Twilio Conversations Android SDK (com.twilio:conversations-android, not served here):
// one conversation as the client's identity sees it, read from and written to the shared ChatStandIn.state.
// Listeners are told of changes by other participants and of the identity's own sends, on the writer's thread.
package com.twilio.conversations

import java.io.InputStream
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

class Conversation internal constructor(
    val sid: String,
    private val identity: String,
    private val state: ChatStandIn.State
) {

    enum class SynchronizationStatus { NONE, IDENTIFIER, METADATA, ALL }

    enum class UpdateReason { ATTRIBUTES, LAST_MESSAGE, LAST_READ_MESSAGE_INDEX }

    private val listeners = CopyOnWriteArrayList<ConversationListener>()

    /** The shared state answers at once, so a conversation is fully synchronised when the client hands it out. */
    val synchronizationStatus: SynchronizationStatus = SynchronizationStatus.ALL

    val attributes: Attributes
        get() = Attributes(JSONObject(state.attributes(sid)))

    /** -1 when the conversation has no message yet. */
    val lastMessageIndex: Long
        get() = state.messages(sid).lastOrNull()?.index ?: -1L

    val lastReadMessageIndex: Long?
        get() = state.participants(sid)[identity]

    /** Tells a new listener the synchronisation it would otherwise have missed. */
    fun addListener(listener: ConversationListener) {
        listeners += listener
        listener.onSynchronizationChanged(this)
    }

    fun removeListener(listener: ConversationListener) {
        listeners -= listener
    }

    fun typing() {
        state.typing(sid, identity, true)
    }

    // region - Reading messages

    /** Up to [count] messages from [index] on, oldest first. */
    fun getMessagesAfter(index: Long, count: Int, listener: CallbackListener<List<Message>>) {
        listener.onSuccess(stored().filter { it.messageIndex >= index }.take(count))
    }

    /** Up to [count] messages up to and including [index], oldest first. */
    fun getMessagesBefore(index: Long, count: Int, listener: CallbackListener<List<Message>>) {
        listener.onSuccess(stored().filter { it.messageIndex <= index }.takeLast(count))
    }

    fun getLastMessages(count: Int, listener: CallbackListener<List<Message>>) {
        listener.onSuccess(stored().takeLast(count))
    }

    fun getMessageByIndex(index: Long, listener: CallbackListener<Message>) {
        stored().firstOrNull { it.messageIndex == index }
            ?.let { listener.onSuccess(it) }
            ?: listener.onError(ErrorInfo(ERROR_NOT_FOUND, "No message at index $index"))
    }

    private fun stored() = state.messages(sid).map { Message(this, it) }

    // endregion

    // region - Read horizon

    fun advanceLastReadMessageIndex(index: Long, listener: CallbackListener<Long>) {
        listener.onSuccess(state.setLastRead(sid, identity, index))
    }

    fun setAllMessagesRead(listener: CallbackListener<Long>) {
        listener.onSuccess(state.setLastRead(sid, identity, lastMessageIndex))
    }

    // endregion

    // region - Sending

    /**
     * Throws IllegalStateException when the conversation has ended, as the SDK does for a closed one.
     */
    fun prepareMessage(): MessageBuilder {
        check(!state.isClosed(sid)) { "Conversation $sid is closed" }
        return MessageBuilder()
    }

    inner class MessageBuilder internal constructor() {
        var body: String? = null
        var attributes: Attributes = Attributes(JSONObject())
        private var media: ChatStandIn.MediaUpload? = null

        fun addMedia(inputStream: InputStream, contentType: String, filename: String?, listener: MediaUploadListener) {
            listener.onStarted()
            val bytes = inputStream.use { it.readBytes() }
            listener.onProgress(bytes.size.toLong())
            media = ChatStandIn.MediaUpload(bytes, contentType, filename)
        }

        fun build() = UnsentMessage(body, attributes, media)
    }

    inner class UnsentMessage internal constructor(
        private val body: String?,
        private val attributes: Attributes,
        private val media: ChatStandIn.MediaUpload?
    ) {
        fun send(listener: CallbackListener<Message>) {
            val stored = try {
                state.addMessage(sid, identity, body, attributes.toString(), media)
            } catch (e: IllegalStateException) {
                listener.onError(ErrorInfo(ERROR_CLOSED, e.message ?: "Conversation $sid is closed"))
                return
            }
            listener.onSuccess(Message(this@Conversation, stored))
        }
    }

    // endregion

    // region - Shared state changes

    internal fun messageAdded(message: ChatStandIn.StoredMessage) =
        listeners.forEach { it.onMessageAdded(Message(this, message)) }

    internal fun messageUpdated(message: ChatStandIn.StoredMessage) =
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

    private fun participant(identity: String) = Participant(identity, state.participants(sid)[identity])

    // endregion

    companion object {
        private const val ERROR_NOT_FOUND = 404
        private const val ERROR_CLOSED = 50_400
    }
}

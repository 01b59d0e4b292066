// Stand-in for the Twilio Conversations Android SDK (com.twilio:conversations-android, not served here):
// one message of a conversation, as the shared state holds it.
package com.twilio.conversations

import java.util.Date
import org.json.JSONObject

class Message internal constructor(
    val conversation: Conversation,
    private val state: ChatStandIn.StoredMessage
) {
    val sid: String get() = state.sid
    val messageIndex: Long get() = state.index
    val author: String get() = state.author
    val body: String? get() = state.body
    val attributes: Attributes get() = Attributes(JSONObject(state.attributes))
    val dateCreatedAsDate: Date get() = state.dateCreated
    val attachedMedia: List<Media>
        get() = listOfNotNull(state.media?.let { Media(it.sid, it.contentType, it.filename, it.size, it.url) })

    enum class UpdateReason { BODY, ATTRIBUTES }
}

// Stand-in for the Twilio Conversations Android SDK (com.twilio:conversations-android, not served here):
// one message of a conversation, as Twilio's service (the stand-in backend) sent it.
package com.twilio.conversations

import java.util.Date
import org.json.JSONObject

class Message internal constructor(
    val conversation: Conversation,
    private val json: JSONObject
) {
    val sid: String get() = json.getString("sid")
    val messageIndex: Long get() = json.getLong("index")
    val author: String get() = json.getString("author")
    val body: String? get() = if (json.isNull("body")) null else json.getString("body")
    val attributes: Attributes get() = Attributes(json.getJSONObject("attributes"))
    val dateCreatedAsDate: Date get() = Date(json.getLong("dateCreated"))
    val attachedMedia: List<Media>
        get() = listOfNotNull(json.optJSONObject("media")?.let {
            Media(it.getString("sid"), it.getString("contentType"), if (it.isNull("filename")) null else it.getString("filename"), it.getLong("size"), it.getString("url"))
        })

    enum class UpdateReason { BODY, ATTRIBUTES }
}

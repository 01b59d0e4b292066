// Stand-in for the Twilio Conversations Android SDK (com.twilio:conversations-android, not served here):
// a file attached to a message. Its content is served at the URL Twilio's service (the stand-in backend) gave it.
package com.twilio.conversations

class Media internal constructor(
    val sid: String,
    val contentType: String,
    val filename: String?,
    val size: Long,
    private val url: String
) {
    fun getTemporaryContentUrl(listener: CallbackListener<String>) {
        listener.onSuccess(url)
    }
}

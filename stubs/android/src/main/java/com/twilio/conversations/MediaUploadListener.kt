// Stand-in for the Twilio Conversations Android SDK (com.twilio:conversations-android, not served here):
// upload progress of a media message; MediaUploadListenerBuilder makes one from the optional callbacks.
package com.twilio.conversations

class MediaUploadListener internal constructor(
    val onStarted: () -> Unit,
    val onProgress: (Long) -> Unit,
    val onCompleted: (String) -> Unit
)

class MediaUploadListenerBuilder {

    private var onStarted: () -> Unit = {}
    private var onProgress: (Long) -> Unit = {}
    private var onCompleted: (String) -> Unit = {}

    fun onStarted(callback: () -> Unit) = apply { onStarted = callback }

    fun onProgress(callback: (Long) -> Unit) = apply { onProgress = callback }

    fun onCompleted(callback: (String) -> Unit) = apply { onCompleted = callback }

    fun build() = MediaUploadListener(onStarted, onProgress, onCompleted)
}

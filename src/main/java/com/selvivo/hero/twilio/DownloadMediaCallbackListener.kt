package com.selvivo.hero.twilio

import com.selvivo.hero.domain.feature.twilio.TwilioMediaProgressListener
import com.twilio.conversations.CallbackListener
import com.twilio.conversations.ErrorInfo
import com.twilio.conversations.Message

/**
 * Given the message a media download was asked for, fetches the temporary URL of its first media
 * and hands it to [progressListener]; a message without media, or any error, ends in onFail.
 */
class DownloadMediaCallbackListener(
    private val progressListener: TwilioMediaProgressListener
) : CallbackListener<Message> {

    override fun onSuccess(result: Message?) {
        val media = result?.attachedMedia?.firstOrNull() ?: return progressListener.onFail()
        media.getTemporaryContentUrl(object : CallbackListener<String> {
            override fun onSuccess(result: String?) {
                if (result != null) progressListener.onCompleted(result) else progressListener.onFail()
            }

            override fun onError(errorInfo: ErrorInfo?) {
                progressListener.onFail()
            }
        })
    }

    override fun onError(errorInfo: ErrorInfo?) {
        progressListener.onFail()
    }
}

package com.selvivo.hero.twilio

import com.selvivo.hero.entities.conversations.messages.TwilioMessage
import com.twilio.conversations.CallbackListener
import com.twilio.conversations.ErrorInfo
import com.twilio.conversations.Message
import timber.log.Timber

/**
 * Follows the send of a message already shown from its cached copy. The sent message comes back
 * through the conversation listener, so the outcome is only logged here, keyed by the cache uri.
 */
class SendCallbackListener(private val cachedMessage: TwilioMessage) : CallbackListener<Message> {

    override fun onSuccess(result: Message?) {
        Timber.v("Sent message ${cachedMessage.cacheUri} as ${result?.sid}")
    }

    override fun onError(errorInfo: ErrorInfo?) {
        Timber.e("Sending message ${cachedMessage.cacheUri} failed: ${errorInfo?.message}")
    }
}

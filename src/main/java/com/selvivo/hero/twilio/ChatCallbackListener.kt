package com.selvivo.hero.twilio

import com.twilio.conversations.CallbackListener
import com.twilio.conversations.ErrorInfo
import timber.log.Timber

/**
 * Hands a successful result to [handler]; a failure is only logged.
 */
class ChatCallbackListener<T>(private val handler: (T) -> Unit) : CallbackListener<T> {

    override fun onSuccess(result: T) = handler(result)

    override fun onError(errorInfo: ErrorInfo?) {
        Timber.e("Twilio call failed: ${errorInfo?.message}")
    }
}

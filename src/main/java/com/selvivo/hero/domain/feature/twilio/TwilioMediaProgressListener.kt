package com.selvivo.hero.domain.feature.twilio

/**
 * Told how a media download from Twilio ended.
 */
interface TwilioMediaProgressListener {
    fun onCompleted(mediaUrl: String)
    fun onFail()
}

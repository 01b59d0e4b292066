/*
 * Carries a media item's name, type and stream, plus an optional progress listener.
 */
package com.selvivo.hero.domain.feature.twilio

import java.io.InputStream

data class TwilioMedia(
    val name: String,
    val type: String,
    val stream: InputStream,
    val progressListener: TwilioMediaProgressListener? = null
)

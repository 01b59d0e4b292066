// Stand-in for the Twilio Video Android SDK (com.twilio:video-android, not served here): the views video tracks
// render into. Plain views (no frames arrive), inflated from layouts like the SDK's.
package com.twilio.video

import android.content.Context
import android.util.AttributeSet
import android.view.View

open class VideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs), VideoSink {
    /** Shows the picture flipped, as for the front camera. */
    var mirror: Boolean = false
        set(value) {
            field = value
            scaleX = if (value) -1f else 1f
        }
}

open class VideoTextureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs), VideoSink

// Stand-in for the Twilio Video Android SDK (com.twilio:video-android, not served here): the Camera2 capturer a local
// video track reads from. No frames are captured; it keeps the camera it is set to, as the SDK reports it.
package com.twilio.video

import android.content.Context

class Camera2Capturer(context: Context, cameraId: String) : VideoCapturer {

    /** The Camera2 id of the camera capturing now. */
    var cameraId: String = cameraId
        private set

    override val isScreencast: Boolean = false

    fun switchCamera(newCameraId: String) {
        cameraId = newCameraId
    }
}

package com.selvivo.hero.ui.chats.media

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import com.twilio.video.Camera2Capturer
import com.twilio.video.VideoCapturer

/**
 * The camera a video call's local track captures from: the device's front or back camera, found
 * through Camera2, switched between during the call.
 */
class CameraCapturerCompat(context: Context, cameraSource: Source) : VideoCapturer {

    enum class Source {
        FRONT_CAMERA,
        BACK_CAMERA
    }

    private val cameraIds = findCameraIds(context)
    private val capturer = Camera2Capturer(context, cameraIds.getValue(cameraSource))

    /** The camera capturing now. */
    val cameraSource: Source
        get() = cameraIds.entries.first { it.value == capturer.cameraId }.key

    override val isScreencast: Boolean
        get() = capturer.isScreencast

    /** Moves to the other camera; stays on this one when the device has no other. */
    fun switchCamera() {
        val other = if (cameraSource == Source.FRONT_CAMERA) Source.BACK_CAMERA else Source.FRONT_CAMERA
        cameraIds[other]?.let { capturer.switchCamera(it) }
    }

    companion object {

        fun checkCameraFront(context: Context): Boolean = Source.FRONT_CAMERA in findCameraIds(context)

        /** The first camera of each facing, by Camera2 id. */
        private fun findCameraIds(context: Context): Map<Source, String> {
            val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            return manager.cameraIdList.mapNotNull { id ->
                when (manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING)) {
                    CameraCharacteristics.LENS_FACING_FRONT -> Source.FRONT_CAMERA to id
                    CameraCharacteristics.LENS_FACING_BACK -> Source.BACK_CAMERA to id
                    else -> null
                }
            }.distinctBy { it.first }.toMap()
        }
    }
}

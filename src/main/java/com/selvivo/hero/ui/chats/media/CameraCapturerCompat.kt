package com.selvivo.hero.ui.chats.media

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import com.twilio.video.VideoCapturer

/**
 * The camera a video call's local video track captures from, front or back, flipped during the
 * call with [switchCamera]. The camera ids come from the device's camera service.
 */
class CameraCapturerCompat(context: Context, source: Source) : VideoCapturer {

    enum class Source {
        FRONT_CAMERA,
        BACK_CAMERA
    }

    private val cameraIds: Map<Source, String> = cameraIds(context)

    var cameraSource: Source = source
        private set

    /**
     * The id of the camera in use, null when the device has no camera on that side.
     */
    val cameraId: String?
        get() = cameraIds[cameraSource]

    override val isScreencast: Boolean = false

    /**
     * Turns to the other side's camera, if the device has one.
     */
    fun switchCamera() {
        val other = if (cameraSource == Source.FRONT_CAMERA) Source.BACK_CAMERA else Source.FRONT_CAMERA
        if (cameraIds.containsKey(other)) cameraSource = other
    }

    companion object {
        fun checkCameraFront(context: Context): Boolean = cameraIds(context).containsKey(Source.FRONT_CAMERA)

        private fun cameraIds(context: Context): Map<Source, String> {
            val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            return manager.cameraIdList.mapNotNull { id ->
                when (manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING)) {
                    CameraCharacteristics.LENS_FACING_FRONT -> Source.FRONT_CAMERA to id
                    CameraCharacteristics.LENS_FACING_BACK -> Source.BACK_CAMERA to id
                    else -> null
                }
            }.reversed().toMap()
        }
    }
}

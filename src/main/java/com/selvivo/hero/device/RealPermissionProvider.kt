/*
 * Turns a permission check into one of three outcomes for the listener: everything granted, one
 * system request with a request code, or a path to the app settings. Each check method builds an
 * ordered list of requests for the running Android version and hands it to check. check acts only
 * on the first permission still missing. The asked set is shared across calls and sends any later
 * denial of the same permission to the settings path.
 */
package com.selvivo.hero.device

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.selvivo.hero.R
import com.selvivo.hero.domain.feature.app.PermissionProvider

/**
 * Asks for the first missing permission of a group with the request code BaseActivity handles
 * (6 audio, 7 camera, 8/10/12 reading media, 9 writing storage, 11 notifications). A permission
 * already asked for once in this process, or whose rationale should be shown, sends the user to
 * the settings instead, so a denial never loops back into another request.
 */
class RealPermissionProvider(private val context: Context) : PermissionProvider {

    /**
     * Filled only when a request is sent and never cleared, so each permission gets at most one
     * system prompt for this instance's lifetime.
     */
    private val asked = mutableSetOf<String>()

    override fun checkNotificationPermissions(listener: PermissionProvider.PermissionListener) {
        // Below Android 13 the list is empty, so check finds nothing missing and reports
        // acceptance at once.
        val wanted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf(Request(Manifest.permission.POST_NOTIFICATIONS, 11, 0))
        } else {
            emptyList()
        }
        check(wanted, listener)
    }

    override fun checkMediaPermissions(listener: PermissionProvider.PermissionListener) {
        check(storageRequests(), listener)
    }

    override fun checkCameraPermissions(listener: PermissionProvider.PermissionListener) {
        check(listOf(CAMERA), listener)
    }

    /**
     * Camera comes first. If both are missing, this call asks only for the camera, and the
     * microphone is reached on a later call once the camera is granted.
     */
    override fun checkCameraAndMicrophonePermissions(listener: PermissionProvider.PermissionListener) {
        check(listOf(CAMERA, AUDIO), listener)
    }

    private fun storageRequests(): List<Request> = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> listOf(
            Request(Manifest.permission.READ_MEDIA_IMAGES, 10, R.string.storage_permission_rationale),
            Request(Manifest.permission.READ_MEDIA_VIDEO, 12, R.string.storage_permission_rationale)
        )
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> listOf(
            Request(Manifest.permission.READ_EXTERNAL_STORAGE, 8, R.string.storage_permission_rationale)
        )
        else -> listOf(
            Request(Manifest.permission.READ_EXTERNAL_STORAGE, 8, R.string.storage_permission_rationale),
            Request(Manifest.permission.WRITE_EXTERNAL_STORAGE, 9, R.string.storage_permission_rationale)
        )
    }

    /**
     * Example: the camera is granted and audio was never asked. Then missing is RECORD_AUDIO,
     * which is added to asked and requested with code 6. After a denial, the next call takes the
     * settings branch with the audio rationale.
     */
    private fun check(requests: List<Request>, listener: PermissionProvider.PermissionListener) {
        val missing = requests.firstOrNull {
            ContextCompat.checkSelfPermission(context, it.permission) != PackageManager.PERMISSION_GRANTED
        }
        when {
            missing == null -> listener.onPermissionsAccepted()
            missing.permission in asked || listener.shouldShowRequestPermission(missing.permission) ->
                if (missing.rationale != 0) listener.showSettingsDialog(context.getString(missing.rationale)) else listener.showSettings()
            else -> {
                asked += missing.permission
                listener.requestPermission(missing.permission, missing.requestCode)
            }
        }
    }

    /**
     * A rationale of 0 means there is no text, which leads to showSettings without a dialog; only
     * the notification request uses it.
     */
    private class Request(val permission: String, val requestCode: Int, val rationale: Int)

    private companion object {
        val CAMERA = Request(Manifest.permission.CAMERA, 7, R.string.camera_permission_rationale)
        val AUDIO = Request(Manifest.permission.RECORD_AUDIO, 6, R.string.audio_permission_rationale)
    }
}

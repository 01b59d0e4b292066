package com.selvivo.hero.domain.feature.app

/**
 * Checks the runtime permissions a feature needs and asks for the missing ones through the
 * [PermissionListener] (the screen).
 */
interface PermissionProvider {

    fun checkNotificationPermissions(listener: PermissionListener)

    fun checkMediaPermissions(listener: PermissionListener)

    fun checkCameraPermissions(listener: PermissionListener)

    fun checkCameraAndMicrophonePermissions(listener: PermissionListener)

    /**
     * What a screen offers so permissions can be asked for from it.
     */
    interface PermissionListener {
        fun shouldShowRequestPermission(permission: String): Boolean
        fun requestPermission(permission: String, requestCode: Int)
        fun onPermissionsAccepted()
        fun showSettings()
        fun showSettingsDialog(message: String)
        fun showGenericError()
    }
}

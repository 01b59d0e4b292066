/*
 * Registers this device for push notifications with the backend API by creating a new installation
 * record or updating the stored one. subscribeToPushes and refreshToken both choose between the
 * two by whether the installation provider holds a non-empty id. refreshToken acts only while
 * isAuthenticated is true and, for an existing id, sends just the new token. Every API call runs
 * through handleInstallationError, which swallows failures. When the API reports an unknown or
 * disabled installation, that wrapper drops the stored id and creates a fresh installation.
 */
package com.selvivo.hero.domain.usecases.pushes

import com.selvivo.hero.domain.feature.app.BuildConfigFetcher
import com.selvivo.hero.domain.feature.device.DeviceInfoProvider
import com.selvivo.hero.domain.feature.device.DeviceInstallationProvider
import com.selvivo.hero.domain.feature.google.fcm.FcmTokenProvider
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.repositories.UserRepository
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One for the app: the session's sign-in and sign-out set [isAuthenticated] on the instance the
 * messaging service hands new tokens to.
 */
@Singleton
class PushManager @Inject constructor(
    private val deviceInstallationProvider: DeviceInstallationProvider,
    private val userRepository: UserRepository,
    private val buildConfigFetcher: BuildConfigFetcher,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val fcmTokenProvider: FcmTokenProvider,
    private val heroApi: HeroApi
) {
    /**
     * Read only by refreshToken; while false, an incoming token is dropped, not stored for later.
     */
    var isAuthenticated: Boolean = false

    fun subscribeToPushes() {
        val installationId: String? = deviceInstallationProvider.installationId()

        if (installationId.isNullOrEmpty()) {
            createInstallation()
        } else {
            updateInstallation(installationId)
        }
    }

    /**
     * Uses the token it is given, while the create path reads the token from fcmTokenProvider
     * instead.
     */
    fun refreshToken(token: String) {
        if (isAuthenticated) {
            val installationId: String? = deviceInstallationProvider.installationId()

            if (installationId.isNullOrEmpty()) {
                createInstallation()
            } else {
                updateDeviceToken(installationId, token)
            }
        }
    }

    private fun createInstallation() {

        // The id is obtained before the request, so it exists locally even if the request then
        // fails.
        val installationId: String = deviceInstallationProvider.createInstallationId()

        handleInstallationError {
            heroApi.createInstallation(
                installationId = installationId,
                channels = providePushChannels(),
                deviceToken = fcmTokenProvider.provideToken(),
                deviceType = DEVICE_TYPE,
                appName = buildConfigFetcher.appName(),
                appIdentifier = buildConfigFetcher.applicationId(),
                appVersion = buildConfigFetcher.versionName(),
                localeIdentifier = deviceInfoProvider.getISOLanguage(),
                timeZone = deviceInfoProvider.timeZone()
            )
        }
    }

    private fun updateInstallation(installationId: String) {

        // App name and id keep the API's defaults
        handleInstallationError {
            heroApi.updateInstallation(
                installationId = installationId,
                channels = providePushChannels(),
                deviceToken = fcmTokenProvider.provideToken(),
                deviceType = DEVICE_TYPE,
                appVersion = buildConfigFetcher.versionName(),
                localeIdentifier = deviceInfoProvider.getISOLanguage(),
                timeZone = deviceInfoProvider.timeZone()
            )
        }
    }

    private fun updateDeviceToken(installationId: String, token: String) {

        handleInstallationError {
            heroApi.updateDeviceToken(
                installationId = installationId,
                deviceToken = token
            )
        }
    }

    /**
     * Exceptions other than InstallationNotFoundOrDisabled are caught and ignored, so callers
     * never see a failure.
     */
    private fun handleInstallationError(call: () -> Unit) {

        try {
            call()
        } catch (error: Exception) {
            if (error is HeroException && error.error == HeroError.InstallationNotFoundOrDisabled) {
                // Clearing first makes later calls take the create path if the recreation below
                // also fails.
                clearSession()
                createInstallation()
            }
        }
    }

    /**
     * A user whose id is 42 gets the single channel "H42".
     */
    private fun providePushChannels(): List<String> = listOf("H${userRepository.fetchUser().id}")

    /**
     * After this, the next subscribeToPushes or refreshToken (when authenticated) creates a new
     * installation.
     */
    fun clearSession() {
        deviceInstallationProvider.clear()
    }

    companion object {
        private const val DEVICE_TYPE = "android"
    }
}

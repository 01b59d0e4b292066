package com.selvivo.hero.cache.sharedprefs

import android.content.Context
import android.content.SharedPreferences
import com.selvivo.hero.domain.feature.device.DeviceInstallationProvider
import java.util.UUID

/**
 * The push installation id of this app install, kept in the app's private preferences.
 */
class RealDeviceInstallationProvider(context: Context) : DeviceInstallationProvider {

    companion object {
        private const val PREFERENCES_NAME = "installation_prefs"
        private const val KEY_INSTALLATION_ID = "installation_id"
    }

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    override fun installationId(): String? = preferences.getString(KEY_INSTALLATION_ID, null)

    /**
     * Each call makes and stores a new random id, replacing any earlier one.
     */
    override fun createInstallationId(): String {
        val installationId = UUID.randomUUID().toString()
        preferences.edit().putString(KEY_INSTALLATION_ID, installationId).apply()
        return installationId
    }

    override fun clear() {
        preferences.edit().remove(KEY_INSTALLATION_ID).apply()
    }
}

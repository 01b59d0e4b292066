package com.selvivo.hero.domain.feature.device

/**
 * The id this app install is registered under for pushes.
 */
interface DeviceInstallationProvider {
    /**
     * Null until [createInstallationId] has run.
     */
    fun installationId(): String?
    fun createInstallationId(): String
    fun clear()
}

/*
 * Decides whether the installed build must, may or need not update by comparing its version name
 * with the client version reported by the server. shouldAppUpdate fetches that version and
 * delegates to shouldAppUpdateWithClientVersion, which can also be called directly with a version
 * already known.
 */
package com.selvivo.hero.domain.usecases

import com.selvivo.hero.domain.feature.app.BuildConfigFetcher
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.entities.app.AppUpdateType
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException
import com.selvivo.hero.entities.settings.ClientVersion

import javax.inject.Inject

class UpdateAppPrompter @Inject constructor(
    private val buildConfigFetcher: BuildConfigFetcher,
    private val heroApi: HeroApi
) {

    fun shouldAppUpdate(): AppUpdateType {
        return shouldAppUpdateWithClientVersion(heroApi.clientVersion())
    }

    /**
     * [currentVersionCodeString] must be in semantic versioning format
     */
    fun shouldAppUpdateWithClientVersion(availableVersion: ClientVersion): AppUpdateType {
        val currentVersionCodeString = buildConfigFetcher.versionName()

        // Debug builds and the "Build without params" name never prompt, and they skip parsing
        // altogether.
        if (buildConfigFetcher.isDebug() || currentVersionCodeString == "Build without params") {
            return AppUpdateType.NO_UPDATE
        }

        val availableVersionCodes = availableVersion.version.split(".").map { it.toInt() }
        val currentVersionCodes = currentVersionCodeString.split(".").take(3).map { it.toInt() }

        if (availableVersionCodes.size != 3) throw HeroException(HeroError.VersionCodeIsNotSemantic(availableVersion.version))
        if (currentVersionCodes.size != 3) throw HeroException(HeroError.VersionCodeIsNotSemantic(currentVersionCodeString))

        // A higher part only counts when all higher-order parts match: available 1.3.0 against
        // current 1.2.5 triggers an update, but 1.1.9 against 1.2.0 does not.
        return when {
            // Major
            availableVersionCodes[0] > currentVersionCodes[0] || // Major
                    availableVersionCodes[1] > currentVersionCodes[1] && availableVersionCodes[0] == currentVersionCodes[0] || // Minor
                    availableVersionCodes[2] > currentVersionCodes[2] && availableVersionCodes[1] == currentVersionCodes[1] && availableVersionCodes[0] == currentVersionCodes[0] -> { // Build
                // The optional flag only picks soft or hard; any value other than true forces a
                // hard update.
                when (availableVersion.optional) {
                    true -> AppUpdateType.SOFT_UPDATE
                    else -> AppUpdateType.HARD_UPDATE
                }
            }
            else -> AppUpdateType.NO_UPDATE
        }
    }
}

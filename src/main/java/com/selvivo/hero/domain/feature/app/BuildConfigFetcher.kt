package com.selvivo.hero.domain.feature.app

/**
 * The build's constants (variant, ids, version) and the app's display name.
 */
interface BuildConfigFetcher {

    fun isDebug(): Boolean

    fun applicationId(): String

    fun versionName(): String

    fun appName(): String
}

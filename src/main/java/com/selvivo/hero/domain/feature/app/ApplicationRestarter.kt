package com.selvivo.hero.domain.feature.app

/**
 * Closes every screen and starts the app again from its launcher.
 */
interface ApplicationRestarter {

    fun restart()
}

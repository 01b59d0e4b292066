package com.selvivo.hero.domain.feature.errorhandling

interface ErrorHandler {

    /**
     * Installs the app-wide handling of errors that no subscriber receives.
     */
    fun init()
}

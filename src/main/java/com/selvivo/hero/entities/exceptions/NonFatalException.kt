package com.selvivo.hero.entities.exceptions

/**
 * Reported to the logs for a problem the app carries on through.
 */
class NonFatalException(message: String) : Exception(message)

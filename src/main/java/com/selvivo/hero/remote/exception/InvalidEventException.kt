package com.selvivo.hero.remote.exception

/**
 * Thrown for a shopper event whose type the app does not know.
 */
class InvalidEventException : IllegalArgumentException("Unknown shopper event type")

package com.selvivo.hero.remote.model.settings

/**
 * Latest app version; optional false means the update is forced.
 */
data class ApiClientVersion(
    val version: String,
    val optional: Boolean,
)

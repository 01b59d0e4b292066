/*
 * Describes an installation: only the id is required, and every other field, channels included, is
 * nullable, so any of them may be left unset.
 */
package com.selvivo.hero.remote.model.user.installation

data class ApiInstallationPayload(
    val installationId: String,
    val channels: List<String>?,
    val deviceToken: String?,
    val deviceType: String?,
    val appName: String?,
    val appIdentifier: String?,
    val appVersion: String?,
    val localeIdentifier: String?,
    val timeZone: String?
)

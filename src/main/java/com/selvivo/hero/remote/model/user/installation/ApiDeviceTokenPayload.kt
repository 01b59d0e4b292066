/*
 * Pairs a required installation id with a device token string, compared by value.
 */
package com.selvivo.hero.remote.model.user.installation

data class ApiDeviceTokenPayload(
    val installationId: String,
    val deviceToken: String
)

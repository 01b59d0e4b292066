/*
 * Pairs a required installation id with a list of channel strings, compared by value.
 */
package com.selvivo.hero.remote.model.user.installation

data class ApiChannelsPayload(
    val installationId: String,
    val channels: List<String>
)

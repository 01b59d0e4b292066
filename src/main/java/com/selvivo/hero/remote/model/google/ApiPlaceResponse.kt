/*
 * Holds a list of place results plus a status and an optional error message.
 */
package com.selvivo.hero.remote.model.google

data class ApiPlaceResponse(
    val results: List<ApiPlace>,
    val error_message: String?,
    val status: String,
)

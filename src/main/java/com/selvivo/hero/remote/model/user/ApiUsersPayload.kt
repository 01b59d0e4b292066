/*
 * Carries a list of user ids in a single payload.
 */
package com.selvivo.hero.remote.model.user

data class ApiUsersPayload(
    val ids: List<String>
)

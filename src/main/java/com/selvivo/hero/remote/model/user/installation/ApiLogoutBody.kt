/*
 * Wraps only a required installation id, so this body carries no other field.
 */
package com.selvivo.hero.remote.model.user.installation

data class ApiLogoutBody(
    val installationId: String
)

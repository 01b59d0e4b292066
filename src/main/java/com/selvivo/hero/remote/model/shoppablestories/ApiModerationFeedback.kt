/*
 * Holds moderation feedback as a nullable message and a nullable list of reason strings.
 */
package com.selvivo.hero.remote.model.shoppablestories

data class ApiModerationFeedback(
    val message: String?,
    val reasons: List<String>?
)

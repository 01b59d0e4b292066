/*
 * One assistant content item from the API; the subtitle may be absent.
 */
package com.selvivo.hero.remote.model.assistant

data class ApiAssistantContent(
        val id: String,
        val type: String,
        val title: String,
        val subtitle: String?
)

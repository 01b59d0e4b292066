/*
 * Wraps the list of assistant content items returned together.
 */
package com.selvivo.hero.remote.model.assistant

data class ApiAssistantContentResponse(val contents: List<ApiAssistantContent>)

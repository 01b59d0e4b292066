/*
 * Holds a list of language strings for a language routing response.
 */
package com.selvivo.hero.entities.conversations.response

data class LanguageRouting(
    val languages: List<String>
)

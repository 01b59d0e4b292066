/*
 * Both fields have defaults (firstName null, nameSet false), so it builds with no arguments, yet
 * both accept null.
 */
package com.selvivo.hero.remote.model.conversations.archived

data class ApiConversationStarter(
    val firstName: String? = null,
    val nameSet: Boolean? = false
)

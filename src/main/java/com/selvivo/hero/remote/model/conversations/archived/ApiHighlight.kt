package com.selvivo.hero.remote.model.conversations.archived

/**
 * What an archive search matched: the kind of field and its text, with the match in [[[ ]]].
 */
data class ApiHighlight(
    val type: String,
    val value: String,
)

/*
 * Carries a nullable hidden flag, so null stays distinct from false.
 */
package com.selvivo.hero.entities.conversations.response

data class Suggestion(
    val hidden: Boolean?
)

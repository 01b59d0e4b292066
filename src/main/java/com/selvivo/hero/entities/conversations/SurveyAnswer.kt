/*
 * An answer to one survey question by id, with optional text and skipped flag.
 */
package com.selvivo.hero.entities.conversations

data class SurveyAnswer(
    val id: String,
    val answer: String? = null,
    val skipped: Boolean? = null
)

/*
 * Holds one survey question's id, its text and its choice strings.
 */
package com.selvivo.hero.remote.model.conversations

data class ApiSurveyQuestion(
    val id: String,
    val question: String,
    val choices: List<String>
)

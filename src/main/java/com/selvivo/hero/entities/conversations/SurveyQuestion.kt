/*
 * A survey question with its id, text and list of choice strings.
 */
package com.selvivo.hero.entities.conversations

data class SurveyQuestion(
    val id: String,
    val question: String,
    val choices: List<String>
)

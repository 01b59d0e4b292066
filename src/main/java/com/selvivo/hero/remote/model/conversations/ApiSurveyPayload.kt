/*
 * Pairs a partId string with a list of SurveyAnswer entities.
 */
package com.selvivo.hero.remote.model.conversations

import com.selvivo.hero.entities.conversations.SurveyAnswer

data class ApiSurveyPayload(
    val partId: String,
    val answers: List<SurveyAnswer>
)

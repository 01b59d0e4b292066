/*
 * Pairs a partId with the ordered list of survey questions it carries.
 */
package com.selvivo.hero.remote.model.conversations

data class ApiSurveyResponse(
    val partId: String,
    val survey: List<ApiSurveyQuestion>
)

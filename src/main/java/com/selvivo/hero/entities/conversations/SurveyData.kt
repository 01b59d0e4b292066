/*
 * Groups an ordered list of survey questions under a part id.
 */
package com.selvivo.hero.entities.conversations

data class SurveyData(
    val partId: String,
    val survey: List<SurveyQuestion>
)

/*
 * Copies a survey question's id, its question text and its choices from the API model into the
 * domain question without changing any value.
 */
package com.selvivo.hero.remote.mapper.conversations

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.conversations.SurveyQuestion
import com.selvivo.hero.remote.model.conversations.ApiSurveyQuestion

class SurveyQuestionMapper : Mapper<ApiSurveyQuestion, SurveyQuestion>() {

    override fun map(value: ApiSurveyQuestion) = SurveyQuestion(value.id, value.question, value.choices)
}

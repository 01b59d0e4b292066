/*
 * Copies a survey question's id, text and choices between the UI model and the entity. Map runs
 * from model to entity, the direction in which SurveyDataMapper calls it.
 */
package com.selvivo.hero.ui.library.mapper.conversations

import com.selvivo.hero.domain.mapper.ReversibleMapper
import com.selvivo.hero.entities.conversations.SurveyQuestion
import com.selvivo.hero.ui.library.model.conversations.SurveyQuestionModel

class SurveyQuestionMapper : ReversibleMapper<SurveyQuestionModel, SurveyQuestion>() {

    override fun map(value: SurveyQuestionModel) = SurveyQuestion(value.id, value.question, value.choices)

    override fun reverseMap(value: SurveyQuestion) = SurveyQuestionModel(value.id, value.question, value.choices)
}

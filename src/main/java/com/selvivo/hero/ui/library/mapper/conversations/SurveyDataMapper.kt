/*
 * Converts survey data between its UI model and its entity. Here map runs from model to entity,
 * the opposite direction to mappers such as UserMapper.
 */
package com.selvivo.hero.ui.library.mapper.conversations

import com.selvivo.hero.domain.mapper.ReversibleMapper
import com.selvivo.hero.entities.conversations.SurveyData
import com.selvivo.hero.ui.library.model.conversations.SurveyDataModel

class SurveyDataMapper(private val surveyQuestionMapper: SurveyQuestionMapper) : ReversibleMapper<SurveyDataModel, SurveyData>() {

    /**
     * The survey goes through SurveyQuestionMapper in the same direction, so partId is the only
     * field copied directly.
     */
    override fun map(value: SurveyDataModel) = SurveyData(value.partId, surveyQuestionMapper.map(value.survey))

    override fun reverseMap(value: SurveyData) = SurveyDataModel(value.partId, surveyQuestionMapper.reverseMap(value.survey))
}

/*
 * Builds survey data from the survey response by pairing its part id with the one question that
 * the injected SurveyQuestionMapper builds from the survey.
 */
package com.selvivo.hero.remote.mapper.conversations

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.conversations.SurveyData
import com.selvivo.hero.remote.model.conversations.ApiSurveyResponse

class SurveyDataMapper(
    private val surveyQuestionMapper: SurveyQuestionMapper
) : Mapper<ApiSurveyResponse, SurveyData>() {

    override fun map(value: ApiSurveyResponse) = SurveyData(value.partId, surveyQuestionMapper.map(value.survey))
}

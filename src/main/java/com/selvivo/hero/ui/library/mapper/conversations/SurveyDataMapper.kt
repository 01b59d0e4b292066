package com.selvivo.hero.ui.library.mapper.conversations

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.conversations.SurveyData
import com.selvivo.hero.ui.library.model.conversations.SurveyDataModel

class SurveyDataMapper(private val surveyQuestionMapper: SurveyQuestionMapper) : Mapper<SurveyData, SurveyDataModel>() {

    override fun map(value: SurveyData) = SurveyDataModel(value.partId, surveyQuestionMapper.map(value.survey))
}

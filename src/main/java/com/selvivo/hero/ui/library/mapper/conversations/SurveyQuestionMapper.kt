package com.selvivo.hero.ui.library.mapper.conversations

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.conversations.SurveyQuestion
import com.selvivo.hero.ui.library.model.conversations.SurveyQuestionModel

class SurveyQuestionMapper : Mapper<SurveyQuestion, SurveyQuestionModel>() {

    override fun map(value: SurveyQuestion) = SurveyQuestionModel(value.id, value.question, value.choices)
}

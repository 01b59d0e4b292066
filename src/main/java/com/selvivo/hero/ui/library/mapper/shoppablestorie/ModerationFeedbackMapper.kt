package com.selvivo.hero.ui.library.mapper.shoppablestorie

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.shoppablestories.ModerationFeedback
import com.selvivo.hero.entities.shoppablestories.ShoppableStoryModerationReason
import com.selvivo.hero.ui.library.model.shoppablestories.ModerationFeedbackModel

/**
 * Reasons are matched by constant name; both enums list the same names.
 */
class ModerationFeedbackMapper : Mapper<ModerationFeedbackModel, ModerationFeedback>() {

    override fun map(value: ModerationFeedbackModel) = ModerationFeedback(
        message = value.message,
        reasons = value.reasons?.map { ShoppableStoryModerationReason.valueOf(it.name) }
    )
}

/*
 * Converts moderation feedback between its UI model and its entity, with map running from model to
 * entity. It copies the message and converts each reason between the two reason enums.
 */
package com.selvivo.hero.ui.library.mapper.shoppablestorie

import com.selvivo.hero.domain.mapper.ReversibleMapper
import com.selvivo.hero.entities.shoppablestories.ModerationFeedback
import com.selvivo.hero.entities.shoppablestories.ShoppableStoryModerationReason
import com.selvivo.hero.ui.library.model.shoppablestories.ModerationFeedbackModel
import com.selvivo.hero.ui.library.model.shoppablestories.ShoppableStoryModerationReasonModel

/**
 * Reasons are matched by constant name; both enums list the same names.
 */
class ModerationFeedbackMapper : ReversibleMapper<ModerationFeedbackModel, ModerationFeedback>() {

    /**
     * Enum valueOf throws IllegalArgumentException when a name has no match, so a constant added
     * to only one enum fails here. Null reasons stay null.
     */
    override fun map(value: ModerationFeedbackModel) = ModerationFeedback(
        message = value.message,
        reasons = value.reasons?.map { ShoppableStoryModerationReason.valueOf(it.name) }
    )

    override fun reverseMap(value: ModerationFeedback) = ModerationFeedbackModel(
        message = value.message,
        reasons = value.reasons?.map { ShoppableStoryModerationReasonModel.valueOf(it.name) }
    )
}

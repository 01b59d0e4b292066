/*
 * Converts a registration profile step between its entity and its UI model. It copies the screen
 * name and rebuilds the optional copy text as the other side's nested type.
 */
package com.selvivo.hero.ui.library.mapper.onboarding.registration

import com.selvivo.hero.domain.mapper.ReversibleMapper
import com.selvivo.hero.entities.onboarding.registration.ProfileStep
import com.selvivo.hero.ui.library.model.onboarding.registration.ProfileStepModel

class ProfileStepMapper : ReversibleMapper<ProfileStep, ProfileStepModel>() {

    /**
     * A step with no copy keeps null; otherwise the title, subtitle and field name move into a new
     * CopyModel.
     */
    override fun map(value: ProfileStep) = ProfileStepModel(
        screenName = value.screenName,
        copy = value.copy?.let { ProfileStepModel.CopyModel(it.title, it.subtitle, it.fieldName) }
    )

    override fun reverseMap(value: ProfileStepModel) = ProfileStep(
        screenName = value.screenName,
        copy = value.copy?.let { ProfileStep.Copy(it.title, it.subtitle, it.fieldName) }
    )
}

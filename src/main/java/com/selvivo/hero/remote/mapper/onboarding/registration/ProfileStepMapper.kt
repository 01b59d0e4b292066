/*
 * Maps a registration profile step, keeping its screen name and copying the copy block's title,
 * subtitle and field name into ProfileStep.Copy; a missing copy block stays null.
 */
package com.selvivo.hero.remote.mapper.onboarding.registration

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.onboarding.registration.ProfileStep
import com.selvivo.hero.remote.model.onboarding.registration.ProfileStep as ApiProfileStep

class ProfileStepMapper : Mapper<ApiProfileStep, ProfileStep>() {

    override fun map(value: ApiProfileStep) = ProfileStep(
        screenName = value.screenName,
        copy = value.copy?.run { ProfileStep.Copy(title, subtitle, fieldName) }
    )
}

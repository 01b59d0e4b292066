package com.selvivo.hero.remote.mapper.onboarding

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.onboarding.OnboardingDemoResponse
import com.selvivo.hero.remote.model.onboarding.ApiOnboardingDemoResponse

/**
 * The demo's id is the id of the conversation it created.
 */
class OnboardingDemoResponseMapper : Mapper<ApiOnboardingDemoResponse, OnboardingDemoResponse>() {

    override fun map(value: ApiOnboardingDemoResponse) = OnboardingDemoResponse(value._id)
}

/*
 * Converts the registration form state between its entity and its UI model, copying the invite
 * code, email, password, password confirmation and ssoUrl unchanged in both directions.
 */
package com.selvivo.hero.ui.library.mapper.onboarding.registration

import com.selvivo.hero.domain.mapper.ReversibleMapper
import com.selvivo.hero.entities.onboarding.registration.RegistrationState
import com.selvivo.hero.ui.library.model.onboarding.registration.RegistrationStateModel

/**
 * The profile steps are not kept with the registration state; they come back unset.
 */
class RegistrationStateMapper : ReversibleMapper<RegistrationState, RegistrationStateModel>() {

    /**
     * The password and its confirmation are carried as they are; whether they match is not checked
     * here.
     */
    override fun map(value: RegistrationState) = RegistrationStateModel(
        inviteCode = value.inviteCode,
        email = value.email,
        password = value.password,
        confirmPassword = value.confirmPassword,
        ssoUrl = value.ssoUrl
    )

    override fun reverseMap(value: RegistrationStateModel) = RegistrationState(
        inviteCode = value.inviteCode,
        email = value.email,
        password = value.password,
        confirmPassword = value.confirmPassword,
        ssoUrl = value.ssoUrl
    )
}

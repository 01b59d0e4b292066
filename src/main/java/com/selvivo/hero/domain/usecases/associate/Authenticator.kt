package com.selvivo.hero.domain.usecases.associate

import com.selvivo.hero.domain.feature.cache.UserSessionPersister
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.feature.remote.socket.SocketApi
import com.selvivo.hero.domain.feature.twilio.TwilioManager
import com.selvivo.hero.domain.repositories.UserRepository
import com.selvivo.hero.entities.onboarding.OnboardingState
import javax.inject.Inject

/**
 * Starts the associate's session: stores the session token, loads the associate and opens the
 * live connections. Each method blocks.
 */
class Authenticator @Inject constructor(
    private val heroApi: HeroApi,
    private val userSessionPersister: UserSessionPersister,
    private val userRepository: UserRepository,
    private val associateStateFetcher: AssociateStateFetcher,
    private val socketApi: SocketApi,
    private val twilioManager: TwilioManager
) {

    fun isAuthenticated(): Boolean = associateStateFetcher.hasSessionToken()

    /**
     * @return the associate's onboarding state after signing in.
     */
    fun withEmail(email: String, password: String): OnboardingState =
        startSession(heroApi.loginWithEmail(email, password).sessionToken)

    /**
     * [token] is the session token the single sign-on page returned.
     */
    fun withSingleSignOn(token: String): OnboardingState = startSession(token)

    private fun startSession(sessionToken: String): OnboardingState {
        userSessionPersister.setAuthToken(sessionToken)
        userRepository.fetchFreshUser()
        socketApi.connect()
        twilioManager.connect()
        return heroApi.onboardingState()
    }
}

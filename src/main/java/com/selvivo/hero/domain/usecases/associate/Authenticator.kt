package com.selvivo.hero.domain.usecases.associate

import com.selvivo.hero.domain.feature.cache.UserSessionPersister
import com.selvivo.hero.domain.feature.merchant.RetailerProvider
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.feature.remote.socket.SocketApi
import com.selvivo.hero.domain.feature.twilio.TwilioManager
import com.selvivo.hero.domain.repositories.UserRepository
import com.selvivo.hero.domain.usecases.ReminderManager
import com.selvivo.hero.domain.usecases.pushes.PushManager
import com.selvivo.hero.entities.associate.Active
import com.selvivo.hero.entities.onboarding.OnboardingState

/**
 * Signs the associate in and keeps the signed-in session running: the session token and the
 * retailer are stored, an unauthorized answer later signs the associate out, and an active
 * associate's pushes, socket, Twilio client and reminder alarms are started.
 * Every call blocks on the network. A sign-in and the session check take turns: a screen that resumes
 * while a sign-in runs (the SSO screen, which signs in as it opens) waits for it, rather than
 * starting the services a second time: a second socket connect drops the listener the first one
 * waits on, and that sign-in would never end.
 */
class Authenticator(
    private val twilioManager: TwilioManager,
    private val heroApi: HeroApi,
    private val userSessionPersister: UserSessionPersister,
    private val retailerProvider: RetailerProvider,
    private val reminderManager: ReminderManager,
    private val userRepository: UserRepository,
    private val associateStateFetcher: AssociateStateFetcher,
    private val logoutHandler: LogoutHandler,
    private val socketApi: SocketApi,
    private val pushManager: PushManager,
    private val unauthorizedErrorObserver: UnauthorizedErrorObserver
) {

    // region - Sign in

    /**
     * Returns the onboarding state the screens continue from.
     */
    fun withEmail(email: String, password: String): OnboardingState =
        startSession(heroApi.loginWithEmail(email, password).sessionToken)

    /**
     * The single sign-on page hands back a session token of its own.
     */
    fun withSingleSignOn(token: String): OnboardingState = startSession(token)

    // endregion

    // region - Session

    /**
     * True while the signed-in associate is active. After an app start the first call starts the
     * session's services again.
     */
    @Synchronized
    fun isAuthenticated(): Boolean {
        val authenticated = associateStateFetcher.current() == Active
        if (authenticated && !twilioManager.isConnected()) {
            unauthorizedErrorObserver.observe(logoutHandler::logout)
            startServices()
        }
        return authenticated
    }

    @Synchronized
    private fun startSession(sessionToken: String): OnboardingState {
        userSessionPersister.setAuthToken(sessionToken)
        // The previous associate's user must not be served from the cache.
        userRepository.flushCache()
        val onboardingState = heroApi.onboardingState()
        retailerProvider.setRetailer(onboardingState.retailerId, onboardingState.retailerName)
        unauthorizedErrorObserver.observe(logoutHandler::logout)
        if (associateStateFetcher.current() == Active) startServices()
        return onboardingState
    }

    private fun startServices() {
        pushManager.isAuthenticated = true
        pushManager.subscribeToPushes()
        socketApi.connect()
        twilioManager.connect()
        reminderManager.setAllReminders(heroApi.getAllRemindersForAllContacts())
    }

    // endregion
}

/*
 * Works out the signed-in associate's account state as an AssociateState, either once through
 * current() or repeatedly through poll(). current() first checks for a stored auth token. If one
 * exists, it fetches a fresh user and the onboarding state and passes the onboarding to tracking.
 * It then maps deactivation, or else the current onboarding step, to a state. Unauthorised errors
 * are rethrown, and any other exception yields DoesNotExist.
 */
package com.selvivo.hero.domain.usecases.associate

import com.selvivo.hero.domain.extensions.isNotNull
import com.selvivo.hero.domain.feature.cache.UserSessionPersister
import com.selvivo.hero.domain.interactor.onboarding.GetOnboardingState
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.domain.repositories.UserRepository
import com.selvivo.hero.entities.associate.Active
import com.selvivo.hero.entities.associate.AssociateState
import com.selvivo.hero.entities.associate.Deactivated
import com.selvivo.hero.entities.associate.DoesNotExist
import com.selvivo.hero.entities.associate.InOnboarding
import com.selvivo.hero.entities.associate.LetsBegin
import com.selvivo.hero.entities.associate.WaitingToBeVerified
import com.selvivo.hero.entities.exceptions.HeroException
import com.selvivo.hero.entities.onboarding.Onboarding
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class AssociateStateFetcher @Inject constructor(
    private val userSessionPersister: UserSessionPersister,
    private val getOnboardingState: GetOnboardingState,
    private val userRepository: UserRepository,
    private val trackingRepository: TrackingRepository
) {

    fun current(): AssociateState = when {
        // With no token, no fetch is attempted and the result is DoesNotExist.
        doesNotHaveSessionToken() -> DoesNotExist
        else -> try {
            val user = userRepository.fetchFreshUser()
            // blockingGet() holds the calling thread until the onboarding state arrives; apply
            // hands that same result to setRetailer before it is used below.
            val onboarding = getOnboardingState.execute(null).blockingGet().apply {
                trackingRepository.setRetailer(this)
            }
            when {
                // Deactivation takes precedence over whatever onboarding step the user is on.
                user.isDeactivated -> Deactivated
                else -> when (onboarding.onboarding.current) {
                    // These four steps all yield InOnboarding, which carries the fetched
                    // onboarding data.
                    Onboarding.Step.ProfileSetup,
                    Onboarding.Step.AcademySplash,
                    Onboarding.Step.OnboardingComplete,
                    Onboarding.Step.Academy -> InOnboarding(onboarding)
                    Onboarding.Step.Approval -> WaitingToBeVerified
                    Onboarding.Step.LetsBegin -> LetsBegin
                    Onboarding.Step.Onboard -> Active
                }
            }
        } catch (e: Exception) {
            when {
                // Unauthorised errors escape current(); inside poll() the throw from map ends the
                // Flowable with an error instead of emitting DoesNotExist.
                HeroException.isUnauthorised(e) -> throw e
                else -> DoesNotExist
            }
        }
    }

    /**
     * The first check runs at once (delay 0), then every 5 seconds, each tick calling current()
     * afresh.
     */
    fun poll(): Flowable<AssociateState> = Flowable.interval(0, 5, TimeUnit.SECONDS).map { current() }

    fun hasSessionToken() = userSessionPersister.getAuthToken().isNotNull()

    fun doesNotHaveSessionToken() = hasSessionToken().not()
}

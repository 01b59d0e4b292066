/*
 * Checks that AssociateStateFetcher reports DoesNotExist when the session holds no token, and also
 * when the API fails with an ordinary exception.
 */
package com.selvivo.hero.domain.usecases.associate

import com.selvivo.hero.domain.fake
import com.selvivo.hero.domain.feature.cache.UserSessionPersister
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.onboarding.GetOnboardingState
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.domain.repositories.UserRepository
import com.selvivo.hero.entities.associate.DoesNotExist
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test

class AssociateStateFetcherTest {

    /**
     * Holds a fixed token; writing a token fails the test, so current() may only read the session.
     */
    private class Session(private val token: String?) : UserSessionPersister {
        override fun getAuthToken() = token
        override fun setAuthToken(authToken: String?) = error("not expected")
        override var lastSaleViewedTime: Date? = null
    }

    /**
     * The real UserRepository and GetOnboardingState share the one HeroApi, so the API passed in
     * decides the remote answers; the remaining collaborators answer null to any call.
     */
    private fun fetcher(token: String?, heroApi: HeroApi): AssociateStateFetcher {
        val userRepository = UserRepository(heroApi, fake { _, _ -> null })
        return AssociateStateFetcher(
            Session(token),
            GetOnboardingState(heroApi),
            userRepository,
            TrackingRepository(fake { _, _ -> null }, userRepository, fake { _, _ -> null }, fake { _, _ -> null })
        )
    }

    @Test
    fun withoutTokenTheAssociateDoesNotExistAndNothingIsFetched() {
        // fake() with no answer fails on any call, so this passing shows that nothing is fetched
        // without a token.
        assertEquals(DoesNotExist, fetcher(null, fake()).current())
    }

    @Test
    fun aFailureOtherThanUnauthorisedMeansDoesNotExist() {
        val failingApi = fake<HeroApi> { name, _ -> throw IllegalStateException("$name offline") }

        assertEquals(DoesNotExist, fetcher("token", failingApi).current())
    }
}

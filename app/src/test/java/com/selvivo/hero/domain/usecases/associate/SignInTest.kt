/*
 * Signs in through the Authenticator taken from the app's dependency graph, which talks to a
 * StubBackend on port 8181. It then checks what is kept: a good sign-in stores a token and the
 * returned retailer id, and a wrong password throws and stores no token.
 */
package com.selvivo.hero.domain.usecases.associate

import com.selvivo.hero.domain.feature.cache.UserSessionPersister
import com.selvivo.hero.domain.feature.merchant.RetailerProvider
import com.selvivo.hero.entities.exceptions.HeroException
import com.selvivo.hero.injected
import com.selvivo.hero.stubs.backend.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J02: sign in with email and password, through the app's own graph against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own backend, which
     * stopBackend shuts down afterwards.
     */
    private val backend = StubBackend().start(8181)

    private val authenticator: Authenticator = injected("authenticatorProvider")

    private val session: UserSessionPersister = injected("provideUserSessionPersisterProvider")

    @After
    fun stopBackend() = backend.shutdown()

    @Test(timeout = 60_000)
    fun anAssociateInOnboardingSignsInAndTheSessionAndRetailerAreKept() {
        val onboardingState = authenticator.withEmail("nina@selvivo.test", "hero1234")

        assertNotNull(session.getAuthToken())
        assertEquals(onboardingState.retailerId, injected<RetailerProvider>("retailerProvider").retailerId())
        assertNotNull(onboardingState.retailerId)
    }

    @Test(timeout = 60_000)
    fun aWrongPasswordIsRefusedAndNoSessionIsStored() {
        assertThrows(HeroException::class.java) { authenticator.withEmail("alice@selvivo.test", "wrong") }

        assertNull(session.getAuthToken())
    }
}

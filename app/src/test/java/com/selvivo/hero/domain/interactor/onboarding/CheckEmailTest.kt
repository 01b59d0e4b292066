/*
 * Checks that CheckEmail rejects a malformed address on its own, emitting a HeroException carrying
 * InvalidEmail as its single error, before it touches the API.
 */
package com.selvivo.hero.domain.interactor.onboarding

import com.selvivo.hero.domain.fake
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException
import org.junit.Assert.assertEquals
import org.junit.Test

class CheckEmailTest {

    @Test
    fun malformedAddressFailsBeforeAnyApiCall() {
        // The fake API fails the test on any call.
        val error = CheckEmail(fake()).execute(CheckEmail.Params(CheckEmail.Mode.SigningIn, "not-an-email"))
            .test()
            .errors()
            .single()

        // The cast fails the test if any other exception type arrives.
        assertEquals(HeroError.InvalidEmail, (error as HeroException).error)
    }
}

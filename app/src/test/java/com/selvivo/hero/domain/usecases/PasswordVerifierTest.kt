/*
 * Pins which HeroError PasswordVerifier throws for each pair of entries.
 */
package com.selvivo.hero.domain.usecases

import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException
import org.junit.Assert.assertEquals
import org.junit.Test

class PasswordVerifierTest {

    /**
     * Maps a thrown HeroException to its error and a normal return to null, so each case fits in
     * one assertion.
     */
    private fun errorOf(password: String, confirmation: String): HeroError? =
        try {
            PasswordVerifier().verifyPassword(password, confirmation)
            null
        } catch (e: HeroException) {
            e.error
        }

    @Test
    fun mismatchComesFirstThenStrength() {
        // abc would also fail the strength rule, so getting the mismatch error shows that matching
        // is checked first.
        assertEquals(HeroError.PasswordsDoNotMatch, errorOf("abc", "abd"))
        // Letters alone fail, and so do six characters with a digit; eight characters with a digit
        // or with a symbol pass.
        assertEquals(HeroError.InvalidPassword, errorOf("abcdefgh", "abcdefgh"))
        assertEquals(HeroError.InvalidPassword, errorOf("abcde1", "abcde1"))
        assertEquals(null, errorOf("abcdefg1", "abcdefg1"))
        assertEquals(null, errorOf("abcdefg!", "abcdefg!"))
    }
}

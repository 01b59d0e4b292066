/*
 * Checks a password and its confirmation, and throws a HeroException that says whether they differ
 * or fail the strength rule; returning normally means both passed.
 */
package com.selvivo.hero.domain.usecases

import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException

import java.util.regex.Pattern

import javax.inject.Inject

class PasswordVerifier @Inject constructor() {
    @Throws(HeroException::class)
    fun verifyPassword(password: String, passwordConfirmation: String) {
        if (password != passwordConfirmation) {
            throw HeroException(HeroError.PasswordsDoNotMatch)
        } else if (verifyPassword(password) && verifyPassword(passwordConfirmation)) {
            return
        }
        throw HeroException(HeroError.InvalidPassword)
    }

    /**
     * A password passes with eight or more characters plus at least one digit or one listed
     * symbol: "abcdefg1" passes, while "abcdefgh" and "ab1" fail.
     */
    private fun verifyPassword(pwd: String): Boolean {
        val RE_LETTERS_SPECIAL_CHAR = Pattern.compile("[#$^+=!*()@%&\\\\.|\\]\\[?]")
        val RE_NUMBERS = Pattern.compile("[0-9]")

        if (pwd.length < 8) {
            return false
        } else if (RE_LETTERS_SPECIAL_CHAR.matcher(pwd).find() || RE_NUMBERS.matcher(pwd).find()) {
            return true
        }
        return false
    }
}

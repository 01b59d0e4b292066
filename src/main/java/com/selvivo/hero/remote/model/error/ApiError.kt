/*
 * Turns an error payload with a string code into a HeroException, matching the code against
 * ErrorType's known codes and wrapping any other code with its message as a generic HTTP error.
 */
package com.selvivo.hero.remote.model.error

import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException

data class ApiError(
    val code: String,
    val message: String
) {
    fun exception(): HeroException {
        // ErrorType.forCode returns null for an unknown code, so it reaches the else branch.
        return when (ErrorType.forCode(code)) {
            ErrorType.InviteCodeIncorrect -> HeroException(HeroError.InvalidInviteCode)
            ErrorType.InstallationNotFoundOrDisabled -> HeroException(HeroError.InstallationNotFoundOrDisabled)
            ErrorType.PasswordsDoNotMatch -> HeroException(HeroError.PasswordsDoNotMatch)
            ErrorType.ExistingContact -> HeroException(HeroError.ContactExists)
            else -> HeroException(HeroError.HttpError(code, message))
        }
    }
}

/*
 * Holds an error response whose message is a nested title-and-text object, and converts it to a
 * HeroException by its title.
 */
package com.selvivo.hero.remote.model.error

import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException

data class ApiErrorMessageBodyResponse(
    val code: Int = -1,
    val message: ErrorMessage,
    var error: Boolean?
) {


    fun exception(): HeroException {
        // Only an exact, case-sensitive title match gives EmailAlreadyRegistered; any other title
        // becomes an HttpError with the numeric code as text.
        return when (message.title) {
            "Email has already been taken" -> HeroException(HeroError.EmailAlreadyRegistered)
            else -> HeroException(HeroError.HttpError(code.toString(), message.title))
        }
    }

    data class ErrorMessage(
        val title: String,
        val message: String
    )
}

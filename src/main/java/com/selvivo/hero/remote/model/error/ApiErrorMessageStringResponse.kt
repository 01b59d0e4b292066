/*
 * Holds an error response with a plain string message and hands its conversion to
 * errorTypeForCode.
 */
package com.selvivo.hero.remote.model.error

import com.selvivo.hero.entities.exceptions.HeroException

data class ApiErrorMessageStringResponse(
    val code: Int = -1,
    val message: String = "",
    var error: Boolean?
) {

    fun exception(): HeroException {
        return errorTypeForCode(code, message)
    }
}

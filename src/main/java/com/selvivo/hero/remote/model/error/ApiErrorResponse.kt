/*
 * Converts by numeric code through errorTypeForCode, passing an empty string when message is null.
 */
package com.selvivo.hero.remote.model.error

import com.selvivo.hero.entities.exceptions.HeroException

data class ApiErrorResponse(
    val code: Int = -1,
    val message: String? = "",
    var error: ApiError?
) {

    fun exception(): HeroException {
        return errorTypeForCode(code, message.orEmpty())
    }
}

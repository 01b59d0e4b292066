/*
 * Wraps a HeroError as an Exception using its description; isUnauthorised tests any exception for
 * Unauthorized.
 */
package com.selvivo.hero.entities.exceptions

class HeroException(val error: HeroError, val code: String = "-1") : Exception(error.description) {

    companion object {
        fun isUnauthorised(e: Exception): Boolean {
            return (e as? HeroException)?.error == HeroError.Unauthorized
        }
    }
}

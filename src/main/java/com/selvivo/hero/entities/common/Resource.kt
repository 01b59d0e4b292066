/*
 * Tracks an outcome: in progress, succeeded with data, or failed with its exception.
 */
package com.selvivo.hero.entities.common

sealed interface Resource<out T> {

    /**
     * Typed as Nothing so that, by covariance, it fits any Resource<T>.
     */
    object Loading : Resource<Nothing>

    data class Success<out T>(
        val data: T
    ) : Resource<T>

    data class Error(
        val exception: Throwable
    ) : Resource<Nothing>
}

/*
 * Holds an average rating as a nullable Double.
 */
package com.selvivo.hero.remote.model.user

data class ApiRating(
    val averageRating: Double?
)

/*
 * Pairs a place's id and name with its location and formatted address.
 */
package com.selvivo.hero.entities.location

data class Place(
    val id: String,
    val name: String,
    val location: Location,
    val formattedAddress: String
)

/*
 * Store record pairing an id, two name strings and an address string with a Location, none
 * nullable.
 */
package com.selvivo.hero.entities.merchant

import com.selvivo.hero.entities.location.Location

data class Store(
    val id: String,
    val name: String,
    val internalName: String,
    val address: String,
    val location: Location
)

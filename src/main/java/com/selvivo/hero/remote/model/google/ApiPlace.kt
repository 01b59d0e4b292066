/*
 * Models one place result: its id, name, formatted address, and coordinates nested under geometry
 * and location.
 */
package com.selvivo.hero.remote.model.google

data class ApiPlace(
    val place_id: String,
    val name: String,
    val geometry: Geometry,
    val formatted_address: String,
) {
    data class Geometry(
        val location: Location
    ) {
        data class Location(
            val lat: Double,
            val lng: Double
        )
    }
}

/*
 * Groups zoom, location, marker flag and a two-Int size for one static map.
 */
package com.selvivo.hero.entities.location

data class StaticMapRequest(
    val zoom: Float,
    val location: Location,
    val showMarker: Boolean,
    val size: Pair<Int, Int>
)

package com.selvivo.hero.entities.device

/**
 * A point on the screen, in pixels.
 */
data class Coordinate(
    val x: Int,
    val y: Int
)

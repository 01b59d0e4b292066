/*
 * Groups three metric values, all kept as strings rather than numbers.
 */
package com.selvivo.hero.entities.contacts

data class Metrics(
    val total: String,
    val aov: String,
    val count: String
)

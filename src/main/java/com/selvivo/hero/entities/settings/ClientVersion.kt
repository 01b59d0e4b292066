/*
 * Holds a version string with a flag marking it optional.
 */
package com.selvivo.hero.entities.settings

data class ClientVersion(
    val version: String,
    val optional: Boolean
)

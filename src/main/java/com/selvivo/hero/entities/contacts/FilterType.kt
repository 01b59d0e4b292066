/*
 * Describes one filter option; it starts selected unless told otherwise.
 */
package com.selvivo.hero.entities.contacts

data class FilterType(
    val keys: String,
    val icon: Int,
    val isSelected: Boolean = true,
    val nameResource: Int = -1,
    val nameText: String = "",
)

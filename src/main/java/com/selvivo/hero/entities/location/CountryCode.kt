/*
 * Holds a country's name, dial code, code, optional image URL and preferred flag.
 */
package com.selvivo.hero.entities.location

data class CountryCode(
    val name: String,
    val dialCode: String,
    val code: String,
    var imageUrl: String?,
    var preferred: Boolean = false
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy all ignore it.
     */
    var selected: Boolean = false
}

/*
 * Store record with id, name, optional public name and address, and location values.
 */
package com.selvivo.hero.remote.model.merchant

data class ApiStore(
    val id: String,
    val name: String,
    val publicName: String?,
    val address: String?,
    val location: List<Double>
)

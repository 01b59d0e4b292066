/*
 * Holds the id and text of one smart response; both default to null.
 */
package com.selvivo.hero.remote.model.merchant

data class ApiSmartResponse(
    val _id: String? = null,
    val smartResponse: String? = null,
)

package com.selvivo.hero.remote.model.contacts

import java.util.Date

/**
 * Partial profile update; every field is optional.
 */
data class ApiContactProfileUpdate(
    val firstName: String? = null,
    val lastName: String? = null,
    val birthday: Date? = null,
)

package com.selvivo.hero.remote.model.contacts

import java.util.Date

/**
 * Partial out-of-office update; every field is optional.
 */
data class ApiOutOfOfficeUpdate(
    val enabled: Boolean? = null,
    val startDate: Date? = null,
    val endDate: Date? = null,
    val autoResponse: String? = null,
)

/*
 * Out-of-office settings; enabled is always present, while dates and auto-responses may be null.
 */
package com.selvivo.hero.remote.model.contacts

import java.util.Date

data class ApiOutOfOffice(
    val enabled: Boolean,
    val startDate: Date?,
    val endDate: Date?,
    val autoResponse: String?,
    val defaultAutoResponse: String?,
)

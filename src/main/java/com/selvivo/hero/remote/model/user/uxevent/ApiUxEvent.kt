/*
 * Holds a count together with a last date, using java.util.Date, compared by value.
 */
package com.selvivo.hero.remote.model.user.uxevent

import java.util.Date

data class ApiUxEvent(
    val count: Int,
    val lastDate: Date
)

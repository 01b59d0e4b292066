/*
 * Pairs a count with a date; data-class equality compares both.
 */
package com.selvivo.hero.entities.user.uxevent

import java.util.Date

data class UxEvent(
    val count: Int,
    val lastDate: Date
)

package com.selvivo.hero.time.extensions

import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * True for any time of the current calendar day, in the device's time zone.
 */
fun DateTime.isToday(): Boolean = toLocalDate() == LocalDate.now(zone)

/**
 * True from the start of the day six days ago on, so a weekday name shown for it cannot be
 * mistaken for the same weekday a week earlier.
 */
fun DateTime.isLastSevenDays(): Boolean = !isBefore(LocalDate.now(zone).minusDays(6).toDateTimeAtStartOfDay(zone))

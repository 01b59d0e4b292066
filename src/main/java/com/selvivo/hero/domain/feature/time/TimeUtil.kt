package com.selvivo.hero.domain.feature.time

import java.util.Calendar
import java.util.Date
import javax.inject.Inject

/**
 * Clock reads and the date arithmetic of repeating reminders.
 */
open class TimeUtil @Inject constructor() {

    open fun now(): Date = Date()

    fun isInPast(date: Date): Boolean = date.before(now())

    // region - Next valid time

    /**
     * [date] itself when it is not in the past, else the first later occurrence one day apart.
     */
    fun nextValidTimeWithDailyInterval(date: Date): Date = nextValidTime(date, Calendar.DAY_OF_YEAR)

    fun nextValidTimeWithWeeklyInterval(date: Date): Date = nextValidTime(date, Calendar.WEEK_OF_YEAR)

    fun nextValidTimeWithMonthlyInterval(date: Date): Date = nextValidTime(date, Calendar.MONTH)

    fun nextValidTimeWithYearlyInterval(date: Date): Date = nextValidTime(date, Calendar.YEAR)

    /**
     * Steps are counted from [date] (not added one to the last), so a reminder on the 31st stays
     * on the last day of shorter months and returns to the 31st after them.
     */
    private fun nextValidTime(date: Date, field: Int): Date {
        val now = now()
        var steps = 0
        var next = date
        while (next.before(now)) {
            steps++
            next = Calendar.getInstance().apply {
                time = date
                add(field, steps)
            }.time
        }
        return next
    }

    // endregion
}

/*
 * Turns Date instants and millisecond lengths into display strings for reminders, chat lists,
 * conversation separators, notes, stories and recordings, as the TimeFormatter implementation.
 * Most methods wrap the Date in a Joda DateTime or LocalDate, measure it against a "now" read
 * inside the call, and pick one wording in a when that tests the largest unit first. Localized
 * words come from the context's string and array resources, and fixed layouts come from the
 * pattern fields. Results depend on the clock and the default zone and locale at the moment of the
 * call, so the same Date can format differently later.
 */
package com.selvivo.hero.time

import android.content.Context
import com.selvivo.hero.R
import com.selvivo.hero.domain.feature.time.TimeFormatter
import com.selvivo.hero.time.extensions.isLastSevenDays
import com.selvivo.hero.time.extensions.isToday
import com.selvivo.hero.ui.library.extensions.getStringArray
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Duration
import org.joda.time.Hours
import org.joda.time.LocalDate
import org.joda.time.Minutes
import org.joda.time.Months
import org.joda.time.Period
import org.joda.time.Seconds
import org.joda.time.Weeks
import org.joda.time.Years
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.PeriodFormatterBuilder

/**
 * The context is used only to read string and array resources, so every returned phrase follows
 * the app's current resource locale.
 */
class RealTimeFormatter(

        private val context: Context
) : TimeFormatter {

    private val TIME_FORMAT = DateTimeFormat.forPattern("HH:mm")
    private val TIME_FORMAT_WITH_PM = DateTimeFormat.forPattern("h:mm a")
    private val TIME_FORMAT_WITH_PM_AND_DAY = DateTimeFormat.forPattern("EEEE, h:mm a")
    private val TIME_FORMAT_WITH_PM_AND_DATE = DateTimeFormat.forPattern("dd/MM/yy - h:mm a")
    private val SHORT_DATE_FORMAT = DateTimeFormat.forPattern("dd/MM/yy")
    private val MEDIUM_DATE_FORMAT = DateTimeFormat.forPattern("dd MMM yyyy")
    private val LONG_DATE_FORMAT = DateTimeFormat.forPattern("dd MMMM yyyy")
    private val MEDIUM_DATE_AND_TIME_FORMAT = DateTimeFormat.forPattern("dd MMM yyyy - HH:mm")
    private val monthYearFormatter = DateTimeFormat.forPattern("MMMM yyyy")
    /**
     * Prints minutes and seconds, each padded to two digits with zeros always shown, so a
     * 65-second period prints "01:05".
     */
    private val recordingFormatter =
            PeriodFormatterBuilder()
                    .minimumPrintedDigits(2)
                    .printZeroAlways()
                    .appendMinutes()
                    .appendSeparator(":")
                    .appendSeconds()
                    .toFormatter()
    /**
     * Prints hours:minutes:seconds.millis with padding, so Period(3723004) has 1 h, 2 min, 3 s and
     * 4 ms and prints "01:02:03.004". Period(long) fills only time fields, so 25 hours prints as
     * "25:…" rather than rolling into days.
     */
    private val trimmingFormatter =
            PeriodFormatterBuilder()
                    .minimumPrintedDigits(2)
                    .printZeroAlways()
                    .appendHours()
                    .appendSeparator(":")
                    .appendMinutes()
                    .appendSeparator(":")
                    .appendSeconds()
                    .appendSeparator(".")
                    .appendMillis3Digit()
                    .toFormatter()

    /**
     * These java.text formatters capture the default locale once, when the class is built, unlike
     * the Joda patterns above.
     */
    private val dayOfWeekFormat = SimpleDateFormat("EEEE", Locale.getDefault())
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    private val dateFormat = SimpleDateFormat("MMM yy", Locale.getDefault())
    private val dayOfWeekAndDateFormat = SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault())
    private val dateTimeUnderscoreFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())

    override fun asReminder(date: Date): String {
        val jodaDateTime = DateTime(date)
        return jodaDateTime.toString(MEDIUM_DATE_AND_TIME_FORMAT)
    }

    override fun asReminderNotification(date: Date): String {
        val jodaDateTime = DateTime(date)
        return when {
            jodaDateTime.isToday() -> "${context.getString(R.string.today)}, ${jodaDateTime.toString(TIME_FORMAT)}"
            // Joda's dayOfWeek is ISO, with 1 for Monday through 7 for Sunday, so subtracting one
            // gives a zero-based index. Monday maps to entry 0 of weekday_names, and the array has
            // to be ordered to match.
            jodaDateTime.isLastSevenDays() -> "${asDayOfWeekString(jodaDateTime.dayOfWeek - 1)}, ${jodaDateTime.toString(TIME_FORMAT)}"
            else -> "${jodaDateTime.toString(SHORT_DATE_FORMAT)}, ${jodaDateTime.toString(TIME_FORMAT)}"
        }
    }

    /**
     * Uses the same three tiers as asReminderNotification, but only today's entries show a time.
     * Older ones show just a weekday name or a dd/MM/yy date.
     */
    override fun asChatLastMessage(date: Date): String {
        val jodaDateTime = DateTime(date)
        return when {
            jodaDateTime.isToday() -> jodaDateTime.toString(TIME_FORMAT)
            jodaDateTime.isLastSevenDays() -> asDayOfWeekString(jodaDateTime.dayOfWeek - 1)
            else -> jodaDateTime.toString(SHORT_DATE_FORMAT)
        }
    }

    override fun toShortDateFormat(date: Date): String {
        val jodaDateTime = DateTime(date)
        return jodaDateTime.toString(SHORT_DATE_FORMAT)
    }

    /**
     * LocalDate drops the time of day, so all counts are whole calendar units. Because years are
     * tested first, 400 days ago gives years_ago_one even though months is 13. Ten days ago gives
     * years 0, months 0 and weeks 1, which yields weeks_ago_one. A future date makes every count
     * zero or negative and falls through to today.
     */
    override fun asTimeSince(date: Date): String {
        val now = LocalDate()
        val jodaDateTime = LocalDate(date.time)
        val years = Years.yearsBetween(jodaDateTime, now)
        val months = Months.monthsBetween(jodaDateTime, now)
        val weeks = Weeks.weeksBetween(jodaDateTime, now)
        val days = Days.daysBetween(jodaDateTime, now)

        return when {
            years.years >= 2 -> context.getString(R.string.years_ago_multiple, years.years)
            years.years == 1 -> context.getString(R.string.years_ago_one)
            months.months >= 2 -> context.getString(R.string.months_ago_multiple, months.months)
            months.months == 1 -> context.getString(R.string.months_ago_one)
            weeks.weeks >= 2 -> context.getString(R.string.weeks_ago_multiple, weeks.weeks)
            weeks.weeks == 1 -> context.getString(R.string.weeks_ago_one)
            days.days >= 2 -> context.getString(R.string.days_ago_multiple, days.days)
            days.days == 1 -> context.getString(R.string.days_ago_one)
            else -> context.getString(R.string.today)
        }
    }

    /**
     * At least one hour old switches to the absolute form, which is today, a weekday name or a
     * short date, each followed by HH:mm. Anything younger is relative. For example, 90 seconds
     * gives minutes 1 and minutes_ago_one, while 30 seconds or any future time gives just_now.
     */
    override fun asChatMessage(date: Date): String {
        val currentTime = DateTime()
        val jodaDateTime = DateTime(date)
        val hours = Hours.hoursBetween(jodaDateTime, currentTime)
        val minutes = Minutes.minutesBetween(jodaDateTime, currentTime)

        return when {
            hours.hours >= 1 -> when {
                jodaDateTime.isToday() -> "${context.getString(R.string.today)}, ${jodaDateTime.toString(TIME_FORMAT)}"
                jodaDateTime.isLastSevenDays() -> "${asDayOfWeekString(jodaDateTime.dayOfWeek - 1)}, ${jodaDateTime.toString(TIME_FORMAT)}"
                else -> "${jodaDateTime.toString(SHORT_DATE_FORMAT)}, ${jodaDateTime.toString(TIME_FORMAT)}"
            }
            minutes.minutes >= 2 -> context.getString(R.string.minutes_ago_multiple, minutes.minutes)
            minutes.minutes == 1 -> context.getString(R.string.minutes_ago_one)
            else -> context.getString(R.string.just_now)
        }
    }

    /**
     * Uses 12-hour times with an am/pm marker. The yesterday check runs before the this-week
     * check, so a Tuesday entry seen on Wednesday reads as yesterday rather than as a weekday
     * name.
     */
    override fun dateSeparatorForConversation(date: Date): String {
        val jodaDateTime = DateTime(date)
        return when {
            jodaDateTime.isToday() -> "${context.getString(R.string.today)} - ${jodaDateTime.toString(TIME_FORMAT_WITH_PM)}"
            jodaDateTime.isYesterday() -> "${context.getString(R.string.blackbook_last_message_yesterday)} - ${jodaDateTime.toString(TIME_FORMAT_WITH_PM)}"
            jodaDateTime.isThisWeek() -> jodaDateTime.toString(TIME_FORMAT_WITH_PM_AND_DAY)
            else -> jodaDateTime.toString(TIME_FORMAT_WITH_PM_AND_DATE)
        }
    }

    /**
     * Counts come from exact instants, so a day means a full 24 hours. A message 23 hours old that
     * crossed midnight therefore reads as hours_ago_multiple with 23. Anything under 2 seconds,
     * including future dates, ends at seconds_ago_one, which is the text isJustNow recognizes.
     */
    override fun asTimeSinceWithHoursAndSecs(date: Date): String {
        val now = DateTime()
        val jodaDateTime = DateTime(date)
        val years = Years.yearsBetween(jodaDateTime, now)
        val months = Months.monthsBetween(jodaDateTime, now)
        val weeks = Weeks.weeksBetween(jodaDateTime, now)
        val days = Days.daysBetween(jodaDateTime, now)
        val hours = Hours.hoursBetween(jodaDateTime, now)
        val minutes = Minutes.minutesBetween(jodaDateTime, now)
        val seconds = Seconds.secondsBetween(jodaDateTime, now)

        return when {
            years.years >= 2 -> context.getString(R.string.years_ago_multiple, years.years)
            years.years == 1 -> context.getString(R.string.years_ago_one)
            months.months >= 2 -> context.getString(R.string.months_ago_multiple, months.months)
            months.months == 1 -> context.getString(R.string.months_ago_one)
            weeks.weeks >= 2 -> context.getString(R.string.weeks_ago_multiple, weeks.weeks)
            weeks.weeks == 1 -> context.getString(R.string.weeks_ago_one)
            days.days >= 2 -> context.getString(R.string.days_ago_multiple, days.days)
            days.days == 1 -> context.getString(R.string.days_ago_one)
            hours.hours >= 2 -> context.getString(R.string.hours_ago_multiple, hours.hours)
            hours.hours == 1 -> context.getString(R.string.hours_ago_one)
            minutes.minutes >= 2 -> context.getString(R.string.minutes_ago_multiple, minutes.minutes)
            minutes.minutes == 1 -> context.getString(R.string.minutes_ago_one)
            seconds.seconds >= 2 -> context.getString(R.string.seconds_ago_multiple, seconds.seconds)
            else -> context.getString(R.string.seconds_ago_one)
        }
    }

    /**
     * Follows the same ladder as asTimeSinceWithHoursAndSecs but stops at minutes. Anything under
     * one minute, or in the future, becomes just_now.
     */
    override fun asTimeSinceWithHoursAndSecsAndJustNow(date: Date): String {
        val now = DateTime()
        val jodaDateTime = DateTime(date)
        val years = Years.yearsBetween(jodaDateTime, now)
        val months = Months.monthsBetween(jodaDateTime, now)
        val weeks = Weeks.weeksBetween(jodaDateTime, now)
        val days = Days.daysBetween(jodaDateTime, now)
        val hours = Hours.hoursBetween(jodaDateTime, now)
        val minutes = Minutes.minutesBetween(jodaDateTime, now)

        return when {
            years.years >= 2 -> context.getString(R.string.years_ago_multiple, years.years)
            years.years == 1 -> context.getString(R.string.years_ago_one)
            months.months >= 2 -> context.getString(R.string.months_ago_multiple, months.months)
            months.months == 1 -> context.getString(R.string.months_ago_one)
            weeks.weeks >= 2 -> context.getString(R.string.weeks_ago_multiple, weeks.weeks)
            weeks.weeks == 1 -> context.getString(R.string.weeks_ago_one)
            days.days >= 2 -> context.getString(R.string.days_ago_multiple, days.days)
            days.days == 1 -> context.getString(R.string.days_ago_one)
            hours.hours >= 2 -> context.getString(R.string.hours_ago_multiple, hours.hours)
            hours.hours == 1 -> context.getString(R.string.hours_ago_one)
            minutes.minutes >= 2 -> context.getString(R.string.minutes_ago_multiple, minutes.minutes)
            minutes.minutes == 1 -> context.getString(R.string.minutes_ago_one)
            else -> context.getString(R.string.just_now)
        }
    }

    /**
     * Days here are 24-hour spans. From 24 up to 47 hours the result is the "yesterday" string,
     * and from 48 hours on it is a dd/MM/yy date. Negative minutes from future dates satisfy
     * minutes < 1 and read as just_now.
     */
    override fun asTimeSinceForShopperEvents(date: Date): String {
        val now = DateTime()
        val jodaDateTime = DateTime(date)
        val days = Days.daysBetween(jodaDateTime, now)
        val hours = Hours.hoursBetween(jodaDateTime, now)
        val minutes = Minutes.minutesBetween(jodaDateTime, now)

        return when {
            days.days > 1 -> jodaDateTime.toString(SHORT_DATE_FORMAT)
            days.days == 1 -> context.getString(R.string.blackbook_last_message_yesterday)
            hours.hours >= 2 -> context.getString(R.string.hours_ago_multiple, hours.hours)
            hours.hours == 1 -> context.getString(R.string.hours_ago_one)
            minutes.minutes >= 2 -> context.getString(R.string.minutes_ago_multiple, minutes.minutes)
            minutes.minutes == 1 -> context.getString(R.string.minutes_ago_one)
            minutes.minutes < 1 -> context.getString(R.string.just_now)
            else -> jodaDateTime.toString(SHORT_DATE_FORMAT)
        }
    }

    /**
     * Returns true only when the text equals seconds_ago_one in the current resource locale, which
     * is what asTimeSinceWithHoursAndSecs produces for anything under 2 seconds.
     */
    override fun isJustNow(time: String): Boolean
            = time == context.getString(R.string.seconds_ago_one)

    /**
     * Starts from the HH:mm time and prepends a prefix based on age. Yesterday adds the yesterday
     * word, the current ISO week adds the full weekday name, and anything older adds an ordinal
     * day plus "MMM yy". For day 2 in an English locale, the result reads "2nd <MMM yy> HH:mm".
     */
    override fun notesFormat(date: Date): String {
        val jodaDateTime = DateTime(date)
        var dateString = timeFormat.format(date)
        if (jodaDateTime.isToday()) {
            // Today shows the time only
        } else if (jodaDateTime.isYesterday()) {
            dateString = "${context.getString(R.string.blackbook_last_message_yesterday)} $dateString"
        } else if (jodaDateTime.isThisWeek()) {
            dateString = "${dayOfWeekFormat.format(date)} $dateString"
        } else {
            dateString = "${dayString(jodaDateTime)} ${dateFormat.format(date)} $dateString"
        }
        return dateString
    }

    /**
     * Compares start-of-day instants in the default zone, so any time during the previous calendar
     * day matches. Two-day-old or future dates do not match.
     */
    private fun DateTime.isYesterday(): Boolean {
        val midnightLastNight = DateTime().withTimeAtStartOfDay().minusDays(1)
        return withTimeAtStartOfDay().isEqual(midnightLastNight)
    }

    /**
     * Both the ISO week number and the weekyear must match, so week 10 of different years is not
     * treated as this week. ISO weeks start on Monday, and later days of the current week also
     * count.
     */
    private fun DateTime.isThisWeek(): Boolean {
        val now = DateTime()
        return this.weekOfWeekyear == now.weekOfWeekyear && this.weekyear == now.weekyear
    }

    /**
     * Ordinal suffixes are added only for English. Days 11, 12 and 13 are not listed, so they fall
     * to "th", giving "12th", while 22 gives "22nd". Other languages get the bare number.
     */
    private fun dayString(date: DateTime): String {
        if (Locale.getDefault().language != "en") {
            return date.dayOfMonth.toString()
        }
        return date.dayOfMonth.toString() + when(date.dayOfMonth) {
            1 -> "st"
            2 -> "nd"
            3 -> "rd"
            21 -> "st"
            22 -> "nd"
            23 -> "rd"
            31 -> "st"
            else -> "th"
        }
    }

    /**
     * Expects an index from 0 to 6, taken from the ISO dayOfWeek minus one. An index past the end
     * of the array throws.
     */
    private fun asDayOfWeekString(dayOfWeek: Int): String {
        return context.getStringArray(R.array.weekday_names)[dayOfWeek]
    }

    /**
     * Uses the same calendar-unit ladder as asTimeSince, except that one week becomes the "last
     * week" section. The today test needs days ≤ 1 and the same weekday, which in practice means
     * the same date. So yesterday, or 3 days ago, gets the "this week" section.
     */
    override fun sectionLabelForConversation(date: Date): String {
        val now = LocalDate.now()
        val jodaDateTime = LocalDate(date)
        val years = Years.yearsBetween(jodaDateTime, now)
        val months = Months.monthsBetween(jodaDateTime, now)
        val weeks = Weeks.weeksBetween(jodaDateTime, now)
        val days = Days.daysBetween(jodaDateTime, now)

        return when {
            years.years >= 2 -> context.getString(R.string.years_ago_multiple, years.years)
            years.years == 1 -> context.getString(R.string.years_ago_one)
            months.months >= 2 -> context.getString(R.string.months_ago_multiple, months.months)
            months.months == 1 -> context.getString(R.string.months_ago_one)
            weeks.weeks >= 2 -> context.getString(R.string.weeks_ago_multiple, weeks.weeks)
            weeks.weeks == 1 -> context.getString(R.string.archived_chats_section_last_week)
            days.days <= 1 && jodaDateTime.dayOfWeek == now.dayOfWeek -> context.getString(R.string.today)
            else -> context.getString(R.string.archived_chats_section_this_week)
        }
    }

    /**
     * standardMinutes truncates, and the seconds argument is the remainder. For example, 125000 ms
     * gives minutes 2 and seconds 125 − 120 = 5. Under a minute uses the seconds-only string, so
     * 45000 ms passes 45.
     */
    override fun asDuration(duration: Long): String {
        val jodaDuration = Duration(duration)
        val minutes = jodaDuration.standardMinutes
        val seconds = jodaDuration.standardSeconds

        if (minutes < 1) {
            return context.getString(R.string.video_call_duration_secs, seconds)
        }

        return context.getString(R.string.video_call_duration, minutes, seconds - (60 * minutes))
    }

    override fun storyFormat(date: Date): String
            = DateTime(date).toString(MEDIUM_DATE_FORMAT)

    /**
     * Prints the same HH:mm shape as TIME_FORMAT, but through the shared SimpleDateFormat built
     * with the locale captured at construction.
     */
    override fun hoursMinutes(date: Date): String
        = timeFormat.format(date)

    override fun dayOfWeekAndDate(date: Date): String
        = dayOfWeekAndDateFormat.format(date)

    /**
     * Produces a compact stamp in yyyyMMdd_HHmmss order, so stamps written with the same digits
     * sort in time order as plain text.
     */
    override fun dateTimeWithUnderscore(date: Date): String
            = dateTimeUnderscoreFormat.format(date)

    override fun timeWithMilliseconds(timeMilliseconds: Long): String
            = trimmingFormatter.print(Period(timeMilliseconds))

    /**
     * Measures from start to end. Passing them reversed yields a negative period.
     */
    override fun recordingTimeFormat(startDate: Date, endDate: Date): String {
        return recordingFormatter.print(Period(startDate.time, endDate.time))
    }

    /**
     * Two instants count as the same day when their dd/MM/yy text in the default zone matches. So
     * 23:59 and 00:01 on the next day return true.
     */
    override fun isNewDay(date: Date, lastDate: Date): Boolean =
            DateTime(date).toString(SHORT_DATE_FORMAT) != DateTime(lastDate).toString(SHORT_DATE_FORMAT)

    /**
     * Shows the full month name and a four-digit year with no day.
     */
    override fun toMonthYearFormat(date: Date): String = DateTime(date).toString(monthYearFormatter)

    override fun toLongDateFormat(date: Date): String = DateTime(date).toString(LONG_DATE_FORMAT)
}

/*
 * Turns dates and durations into display strings for each screen's format: reminders, chat
 * messages and separators, time-since labels, notes, stories, recordings and date labels.
 */
package com.selvivo.hero.domain.feature.time

import java.util.Date

interface TimeFormatter {
    fun asReminder(date: Date): String
    fun asReminderNotification(date: Date): String
    fun asChatLastMessage(date: Date): String
    fun toShortDateFormat(date: Date): String
    fun asTimeSince(date: Date): String
    fun asChatMessage(date: Date): String
    fun dateSeparatorForConversation(date: Date): String
    fun asTimeSinceWithHoursAndSecs(date: Date): String
    fun asTimeSinceWithHoursAndSecsAndJustNow(date: Date): String
    fun asTimeSinceForShopperEvents(date: Date): String
    /**
     * Works on an already formatted string rather than a Date.
     */
    fun isJustNow(time: String): Boolean
    fun notesFormat(date: Date): String
    fun sectionLabelForConversation(date: Date): String
    fun asDuration(duration: Long): String
    fun storyFormat(date: Date): String
    fun hoursMinutes(date: Date): String
    fun dayOfWeekAndDate(date: Date): String
    fun dateTimeWithUnderscore(date: Date): String
    /**
     * Takes milliseconds as a Long, unlike the Date-based methods.
     */
    fun timeWithMilliseconds(timeMilliseconds: Long): String
    fun recordingTimeFormat(startDate: Date, endDate: Date): String
    /**
     * Compares two dates and returns a Boolean instead of text.
     */
    fun isNewDay(date: Date, lastDate: Date): Boolean
    fun toMonthYearFormat(date: Date): String
    fun toLongDateFormat(date: Date): String
}

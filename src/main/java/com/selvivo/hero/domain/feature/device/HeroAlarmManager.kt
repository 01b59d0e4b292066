/*
 * Schedules reminder alarms at a time in the given unit; cancels one by reminder id, or all of
 * them.
 */
package com.selvivo.hero.domain.feature.device

import com.selvivo.hero.entities.contacts.PendingReminder
import java.util.concurrent.TimeUnit

interface HeroAlarmManager {
    fun setAlarm(alarmTime: Long, timeUnit: TimeUnit, pendingReminder: PendingReminder)
    fun cancelAlarm(reminderId: String)
    fun clearAllAlarms()
}

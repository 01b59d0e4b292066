package com.selvivo.hero.domain.feature.app

/**
 * Stores which system alarm id was given to which reminder.
 */
interface AlarmIdentifierDatabase {
    fun addAlarmIdentifier(alarmId: Int, reminderId: String)
    fun containsAlarmId(reminderId: String): Boolean
    fun fetchAlarmId(reminderId: String): Int?
    fun fetchAllAlarmIds(): List<Int>
    fun removeAlarmIdentifier(alarmId: Int)
    fun clear()
}

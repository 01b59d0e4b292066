/*
 * Each ObjectBox row pairs one alarm id with one reminder id; lookups go by reminder id and
 * removal goes by alarm id.
 */
package com.selvivo.hero.cache.objectbox.accessors

import com.selvivo.hero.cache.objectbox.model.AlarmIdentifier
import com.selvivo.hero.cache.objectbox.model.AlarmIdentifier_
import com.selvivo.hero.domain.feature.app.AlarmIdentifierDatabase
import io.objectbox.BoxStore

/**
 * Links the system alarm ids set for reminders to the reminders' ids.
 */
class RealAlarmIdentifierDatabase(
    boxStore: BoxStore
) : AlarmIdentifierDatabase {

    private val box = boxStore.boxFor(AlarmIdentifier::class.java)

    /**
     * Every call puts a new row, so a reminder added twice has two rows and fetchAlarmId returns
     * the first one found.
     */
    override fun addAlarmIdentifier(alarmId: Int, reminderId: String) {
        box.put(AlarmIdentifier(alarmId = alarmId, reminderId = reminderId))
    }

    /**
     * True when any row exists for the reminder.
     */
    override fun containsAlarmId(reminderId: String): Boolean = fetchAlarmId(reminderId) != null

    override fun fetchAlarmId(reminderId: String): Int? =
        box.query(AlarmIdentifier_.reminderId.equal(reminderId))
            .build()
            .findFirst()
            ?.alarmId

    override fun fetchAllAlarmIds(): List<Int> = box.all.map { it.alarmId }

    /**
     * Removes every row with that alarm id.
     */
    override fun removeAlarmIdentifier(alarmId: Int) {
        box.query(AlarmIdentifier_.alarmId.equal(alarmId))
            .build()
            .remove()
    }

    override fun clear() {
        box.removeAll()
    }
}

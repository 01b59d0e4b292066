/*
 * Passes pending reminders to whoever is listening and keeps them for later when no one is.
 * Without subscribers, a reminder is held in memory and written to the database. reminderPublisher
 * then replays the held reminder first, and reminderHasBeenDisplayed discards the held copies. A
 * separate show-status flag is mirrored into a BehaviorSubject so late subscribers get the latest
 * value.
 */
package com.selvivo.hero.domain.repositories

import com.selvivo.hero.domain.extensions.isNotNull
import com.selvivo.hero.domain.feature.blackbook.PendingReminderDatabase
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.entities.contacts.PendingReminder
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicBoolean

class ReminderRepository(private val pendingReminderDatabase: PendingReminderDatabase, private val heroLogger: HeroLogger) {

    private var pendingPending: PendingReminder? = null
    private val pendingReminderPublisher = PublishSubject.create<PendingReminder>()
    private val reminderStatus = BehaviorSubject.create<Boolean>()
    private var showReminderStatus = false
    private val settingReminder = AtomicBoolean(false)

    fun setPendingReminder(pendingReminder: PendingReminder) {
        // The flag stays true only while the reminder is delivered or stored; isSettingReminder
        // exposes it.
        settingReminder.compareAndSet(false, true)
        when {
            pendingReminderPublisher.hasObservers() -> {
                pendingReminderPublisher.onNext(pendingReminder)
            }
            else -> {
                // No subscriber would receive onNext now, so the reminder is kept for the next
                // call to reminderPublisher.
                pendingPending = pendingReminder
                pendingReminderDatabase.addPendingReminder(pendingReminder)
            }
        }
        settingReminder.compareAndSet(true, false)
    }

    fun reminderHasBeenDisplayed() {
        pendingReminderDatabase.clear()
        pendingPending = null
    }

    /**
     * Each call builds a new Observable from the state at that moment. The in-memory reminder is
     * preferred over the first one in the database.
     */
    fun reminderPublisher(): Observable<PendingReminder> = when {
        pendingPending.isNotNull() -> pendingReminderPublisher.startWith(pendingPending)
        pendingReminderDatabase.isNotEmpty() -> pendingReminderPublisher.startWith(pendingReminderDatabase.first())
        else -> pendingReminderPublisher
    }

    fun setShowReminderStatus() {
        showReminderStatus = true
        heroLogger.v("reminder publish true")
        // BehaviorSubject replays this latest value to later subscribers; showReminder offers the
        // same value synchronously.
        reminderStatus.onNext(true)
    }

    fun setReminderStatusViewed() {
        showReminderStatus = false
        heroLogger.v("reminder publish false")
        reminderStatus.onNext(false)
    }

    fun reminderStatusPublisher(): Observable<Boolean> = reminderStatus

    fun showReminder() = showReminderStatus

    fun isSettingReminder() = settingReminder.get()

}

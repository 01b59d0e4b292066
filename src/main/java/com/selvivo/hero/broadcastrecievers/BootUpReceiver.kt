package com.selvivo.hero.broadcastrecievers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.usecases.ReminderManager
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Alarms do not survive a reboot: on boot completed every contact reminder is fetched again and
 * re-armed.
 */
@AndroidEntryPoint(BroadcastReceiver::class)
class BootUpReceiver : Hilt_BootUpReceiver() {

    // region - Injections

    @Inject
    lateinit var heroApi: HeroApi

    @Inject
    lateinit var reminderManager: ReminderManager

    @Inject
    lateinit var heroLogger: HeroLogger

    // endregion

    // region - BroadcastReceiver

    override fun onReceive(context: Context, intent: Intent) {
        // The Hilt base class injects the fields here.
        super.onReceive(context, intent)
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return

        heroLogger.i("Boot completed, re-arming reminders")
        val pendingResult = goAsync()
        Completable.fromCallable {
            reminderManager.setAllReminders(heroApi.getAllRemindersForAllContacts())
        }.subscribeOn(Schedulers.io())
            .doFinally { pendingResult.finish() }
            .subscribe({}, { heroLogger.e(it) })
    }

    // endregion
}

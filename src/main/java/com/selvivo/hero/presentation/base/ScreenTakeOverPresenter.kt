/*
 * Presents reminders from the repository either as a full-screen take-over in the view or as a
 * device notification. A notification is used when take-overs are disallowed or one is already
 * showing. Two flags gate this choice: canShowTakeOvers, set by the caller, and isShowingTakeOver,
 * which tracks the current take-over. Listening starts on lifecycle start. Repository work runs on
 * the IO scheduler, results reach the view on the UI scheduler, and every subscription is
 * registered through addToDisposables.
 */
package com.selvivo.hero.presentation.base

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.device.NotificationCreator
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.domain.feature.time.TimeFormatter
import com.selvivo.hero.domain.repositories.ContactProfileRepository
import com.selvivo.hero.domain.repositories.ReminderRepository
import com.selvivo.hero.entities.notifications.ReminderNotification
import com.selvivo.hero.entities.contacts.PendingReminder
import io.reactivex.Scheduler
import io.reactivex.Single
import javax.inject.Inject

class ScreenTakeOverPresenter
@Inject
constructor(
    @IO private val ioScheduler: Scheduler,
    @UI private val uiScheduler: Scheduler,
    private val reminderRepository: ReminderRepository,
    private val heroLogger: HeroLogger,
    private val notificationCreator: NotificationCreator,
    private val contactProfileRepository: ContactProfileRepository,
    private val timeFormatter: TimeFormatter
) : BasePresenter<ScreenTakeOverPresenter.View>() {

    // Starts false, so until setCanShowTakeOvers(true) is called every reminder becomes a device
    // notification.
    private var canShowTakeOvers: Boolean = false
    // Set when a take-over is shown; cleared by goToContactProfile, takeoverDismissed and
    // reminderDismissed. While true, further reminders fall back to notifications.
    private var isShowingTakeOver: Boolean = false

    fun setCanShowTakeOvers(canShowTakeOvers: Boolean) {
        this.canShowTakeOvers = canShowTakeOvers
    }

    override fun onLifecycleStart() {
        super.onLifecycleStart()
        listenForReminders()
    }

    private fun listenForReminders() {

        // Because doOnNext follows observeOn, it runs on the UI scheduler just before
        // handleReminder and marks every reminder displayed, whichever way it is then shown.
        val disposable = reminderRepository.reminderPublisher()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doOnNext { reminderRepository.reminderHasBeenDisplayed() }
            .subscribe(
                { reminder ->
                    handleReminder(reminder)
                },
                {
                    // An error ends this subscription after being logged, so later reminders are
                    // not handled by it.
                    heroLogger.e(it)
                }
            )

        addToDisposables(disposable)
    }

    fun handleReminder(pendingReminder: PendingReminder) {
        // Fall back to a device notification when a take-over can't be shown
        if (isShowingTakeOver || !canShowTakeOvers) {
            notificationCreator.showDeviceNotification(
                ReminderNotification(
                    contactId = pendingReminder.contactId,
                    notificationTitle = pendingReminder.title,
                    overlayAvailable = false,
                    showTakeover = false
                )
            )
        } else {
            isShowingTakeOver = true
            // The reminder's date is turned into display text by timeFormatter before reaching the
            // view.
            view?.showReminder(pendingReminder.contactName, pendingReminder.title, timeFormatter.asReminderNotification(pendingReminder.date), pendingReminder.contactId)
        }
    }

    fun goToContactProfile(contactId: String) {
        // Cleared at once, before the profile fetch finishes, so a reminder arriving meanwhile can
        // become a take-over again.
        isShowingTakeOver = false
        // The fresh profile fetch runs on the IO scheduler; on success the view navigates with the
        // profile's conversation id and opt-in state, and a failure is only logged.
        val disposable = Single
            .fromCallable { contactProfileRepository.fetchContactProfileFresh(contactId) }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                { contactProfile ->
                    view?.goToContactProfile(contactProfile.conversationId, contactId, contactProfile.waitingForOptIn)
                },
                { heroLogger.e(it) }
            )

        addToDisposables(disposable)
    }

    fun takeoverDismissed() {
        isShowingTakeOver = false
    }

    // Beyond clearing the take-over flag, this reports the dismissal to the repository through
    // setShowReminderStatus.
    fun reminderDismissed() {
        takeoverDismissed()
        reminderRepository.setShowReminderStatus()
    }

    // Implemented by the screen hosting the take-over; showReminder receives the date already
    // formatted as text.
    interface View:
        BaseView {
        fun showReminder(contactName: String, reminderText: String, reminderDate: String, contactId: String)
        fun goToContactProfile(conversationIdForContact: String?, contactId: String, waitingForContactOptIn: Boolean)
    }
}

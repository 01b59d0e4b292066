/*
 * Drives an away-mode settings screen: it loads an out-of-office record on the IO scheduler, keeps
 * that record as a baseline and edits a separate working copy, then pushes each change back to the
 * View. User actions arrive through the public click and change methods; each replaces the working
 * copy via copy() and refreshes only the affected parts of the screen. The done button is enabled
 * only when the working copy differs from the baseline and, if away mode is on, has a start date.
 * Saving sends the working copy to the repository, records tracking events for changed fields, and
 * makes the returned record the new baseline.
 */
package com.selvivo.hero.presentation.contact.awaymode

import androidx.lifecycle.LifecycleOwner
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.extensions.isNotNull
import com.selvivo.hero.domain.extensions.isNull
import com.selvivo.hero.domain.feature.time.TimeUtil
import com.selvivo.hero.domain.repositories.OutOfOfficeRepository
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.entities.contacts.OutOfOffice
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject
import timber.log.Timber

class AwayModePresenter @Inject constructor(
        @IO private val ioScheduler: Scheduler,
        @UI private val uiScheduler: Scheduler,
        private val outOfOfficeRepository: OutOfOfficeRepository,
        private val timeUtil: TimeUtil,
        private val trackingRepository: TrackingRepository) : BasePresenter<AwayModePresenter.View>() {

    /**
     * Baseline record, assigned only in setNewOutOfOffice after a load or save; edits compare
     * against it to decide whether anything changed.
     */
    private lateinit var outOfOffice: OutOfOffice
    /**
     * Working copy that all edits go to; it stays null until the first load succeeds, so most
     * handlers do nothing before then because of the safe calls.
     */
    private var updatedOutOfOffice: OutOfOffice? = null

    override fun subscribe(view: AwayModePresenter.View) {
        super.subscribe(view)
        this.view?.showProgress()
        // Progress is shown before the load starts and hidden in doAfterTerminate, so it goes away
        // on both success and error.
        getOutOfOffice()
        trackingRepository.trackOpenAwayModeSettings()
    }

    fun getOutOfOffice() {
        val obs = Single.fromCallable { outOfOfficeRepository.fetchOutOfOfficeStatus() }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doAfterTerminate { view?.hideProgress() }
                .subscribe({
                    // A record that is not enabled has its dates cleared in the working copy, so
                    // the screen offers to add fresh dates.
                    setNewOutOfOffice(it, !it.enabled)
                }, {
                    Timber.e(it, "Unable to get out of office state")
                    view?.showUnableToLoadError()
                })
        addToDisposables(obs)
    }

    /**
     * The baseline is stored before the working copy is made, and every screen part is refreshed
     * afterwards so the View matches the new state.
     */
    private fun setNewOutOfOffice(outOfOffice: OutOfOffice, resetDates: Boolean) {
        this.outOfOffice = outOfOffice
        // The edits work on this copy, so the baseline keeps the fetched values for the change
        // checks.
        updatedOutOfOffice = this.outOfOffice.copy()
        if (resetDates) {
            updatedOutOfOffice?.startDate = null
            updatedOutOfOffice?.endDate = null
        }
        updateResetMessageState()
        updateToggleState()
        updateDateState()
        updateResponseState()
        updateDoneButtonState()
    }

    fun closeClicked() {
        view?.dismiss()
    }

    fun editClicked() {
        updatedOutOfOffice?.let {
            view?.editResponse(it.autoResponse)
        }
    }

    fun startDateClicked() {
        // Without a start date the picker opens at the current time.
        val currentStartDate = updatedOutOfOffice?.startDate ?: Date()
        view?.editStartDate(currentStartDate)
    }

    fun endDateClicked() {
        // Without an end date the picker opens one hour from now.
        val currentEndDate = updatedOutOfOffice?.endDate ?: Calendar.getInstance(TimeZone.getDefault()).let { cal ->
            cal.add(Calendar.HOUR, 1)
            cal.time
        }
        view?.editEndDate(currentEndDate)
    }

    fun doneClicked() {
        view?.showProgress()
        // The tracking checks below read the old baseline, so they must run before
        // setNewOutOfOffice replaces it with the saved record.
        updatedOutOfOffice?.let { updated ->
            val obs = Single.fromCallable { outOfOfficeRepository.updateOutOfOffice(updated) }
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .subscribe({ office ->
                        if (updated.startDate.isNotNull() &&
                                outOfOffice.startDate != updated.startDate) {
                            updated.startDate?.let {
                                trackingRepository.trackInteractStartAwayModeDate(it)
                            }
                        }
                        if (updated.endDate.isNotNull() &&
                                outOfOffice.endDate != updated.endDate) {
                            updated.endDate?.let {
                                trackingRepository.trackInteractEndAwayModeDate(it)
                            }
                        }
                        if (outOfOffice.autoResponse != updated.autoResponse) {
                            trackingRepository.trackInteractAwayModeMessage(
                                    outOfOffice.autoResponse,
                                    updated.autoResponse)
                        }
                        view?.dismiss()
                        // The saved record becomes the new baseline with its dates kept, so the
                        // done button goes back to disabled.
                        setNewOutOfOffice(office, false) },
                            {
                                // This pipeline has no doAfterTerminate, so progress is hidden
                                // here; on success it stays shown while the screen is dismissed.
                                Timber.e(it, "Cannot updated out of office")
                                view?.showUnableToSubmitError()
                                view?.hideProgress()
                            })
            addToDisposables(obs)
        }
    }

    fun resetClicked() {
        view?.showResetDialog()
    }

    fun resetDialogConfirmed() {
        // Only the response changes; the reset flag, response text and done button are refreshed
        // to match.
        updatedOutOfOffice = updatedOutOfOffice?.copy(autoResponse = outOfOffice.defaultAutoResponse)
        updateResponseState()
        updateDoneButtonState()
        updateResetMessageState()
    }

    fun awayModeToggled(enabled: Boolean) {
        if (enabled) {
            // Tracking fires when the toggle changes, before anything is saved.
            trackingRepository.trackTurnAwayModeon()
        } else {
            trackingRepository.trackTurnAwayModeoff()
        }
        updatedOutOfOffice = updatedOutOfOffice?.copy(enabled = enabled)
        updateToggleState()
        updateDoneButtonState()
    }

    fun responseChanged(response: String) {
        if (updatedOutOfOffice == null) {
            // A working copy is built from the baseline if none exists, so this path depends on a
            // completed load.
            updatedOutOfOffice = outOfOffice.copy()
        }
        updatedOutOfOffice = updatedOutOfOffice?.copy(autoResponse = response)
        updateResponseState()
        updateDoneButtonState()
        updateResetMessageState()
    }

    fun startDateChanged(startDate: Date) {
        // A start after the current end pushes the end one hour past the start through
        // endDateChanged; for example, with the end at 10:00 and the start picked at 11:00, the
        // end becomes 12:00. That call still sees the old start, and the new start is stored
        // afterwards.
        if (updatedOutOfOffice?.endDate != null &&
                startDate > updatedOutOfOffice?.endDate!!) {
            Calendar.getInstance(TimeZone.getDefault()).let { cal ->
                cal.time = startDate
                cal.add(Calendar.HOUR_OF_DAY, 1)
                endDateChanged(cal.time)
            }
        }
        updatedOutOfOffice = updatedOutOfOffice?.copy(startDate = startDate)
        updateDateState()
        updateDoneButtonState()
    }

    fun endDateChanged(endDate: Date) {
        var newEndDate = endDate
        // The end is kept at least one hour in the future: at 09:00, a pick of 09:30 becomes
        // 10:00.
        Calendar.getInstance(TimeZone.getDefault()).let { cal ->
            cal.add(Calendar.HOUR_OF_DAY, 1)
            if (endDate < cal.time) {
                newEndDate = cal.time
            }
        }

        // With no start date yet, the start is set to one hour before the end through
        // startDateChanged. The new end is stored first so that startDateChanged compares against it.
        if (updatedOutOfOffice?.startDate == null) {
            updatedOutOfOffice = updatedOutOfOffice?.copy(endDate = newEndDate)
            Calendar.getInstance(TimeZone.getDefault()).let { cal ->
                cal.time = newEndDate
                cal.add(Calendar.HOUR_OF_DAY, -1)
                startDateChanged(cal.time)
            }
        } else if (updatedOutOfOffice?.startDate!! > newEndDate) {
            Calendar.getInstance(TimeZone.getDefault()).let { cal ->
                cal.time = updatedOutOfOffice?.startDate!!
                cal.add(Calendar.HOUR_OF_DAY, 1)
                newEndDate = cal.time
            }
        }

        // The picker is only redrawn when the chosen end was adjusted.
        if (newEndDate != endDate) {
            view?.displayEndDate(newEndDate)
        }
        updatedOutOfOffice = updatedOutOfOffice?.copy(endDate = newEndDate)

        updateDateState()
        updateDoneButtonState()
    }

    private fun updateToggleState() {
        if (updatedOutOfOffice?.enabled == true) {
            view?.showAway()
            // Dates are refreshed only while away mode is on; the disabled state hides them.
            updateDateState()
        } else {
            view?.showNotAway()
        }
    }

    private fun updateDateState() {
        // The method returns early only on an explicit false, so a null working copy still reaches
        // the add prompts below.
        if (updatedOutOfOffice?.enabled == false) {
            return
        }
        val startDate = updatedOutOfOffice?.startDate
        val endDate = updatedOutOfOffice?.endDate
        // Dates that already lie in the past are shown as not set
        if (startDate.isNull()) {
            view?.displayAddStartDate()
        } else if (startDate.isNotNull() &&
                endDate.isNotNull() &&
                timeUtil.isInPast(startDate!!) &&
                timeUtil.isInPast(endDate!!)) {
            view?.displayAddStartDate()
        } else {
            view?.displayStartDate(startDate!!)
        }

        if (endDate.isNull()) {
            view?.displayAddEndDate()
        } else if (endDate.isNotNull() && timeUtil.isInPast(endDate!!)) {
            view?.displayAddEndDate()
        } else {
            view?.displayEndDate(endDate!!)
        }
    }

    private fun updateResponseState() {
        updatedOutOfOffice?.let {
            // An empty custom response falls back to showing the default text.
            if (it.autoResponse.isNotEmpty()) {
                view?.displayResponse(it.autoResponse)
            } else {
                view?.displayResponse(it.defaultAutoResponse)
            }
        }
    }

    /**
     * The checks run in order: no working copy, then enabled without a start date, then any
     * difference from the baseline under equals.
     */
    private fun updateDoneButtonState() {
        if (updatedOutOfOffice == null) {
            view?.disableDoneButton()
        } else if (updatedOutOfOffice?.startDate == null &&
                updatedOutOfOffice?.enabled == true) {
            view?.disableDoneButton()
        } else if (updatedOutOfOffice != outOfOffice) {
            view?.enableDoneButton()
        } else {
            view?.disableDoneButton()
        }
    }

    private fun updateResetMessageState() {
        updatedOutOfOffice?.let {
            // The reset option is hidden when the response already equals the default.
            view?.setResetResponseState(it.autoResponse == it.defaultAutoResponse)
        }
    }

    fun infoClicked() {
        view?.showInfoDialog()
    }

    /**
     * Screen callbacks the presenter drives; it is also a LifecycleOwner, so the implementing
     * screen supplies a lifecycle.
     */
    interface View : BaseView, LifecycleOwner {
        fun showProgress()
        fun hideProgress()

        fun showAway()
        fun showNotAway()

        fun showUnableToLoadError()
        fun showUnableToSubmitError()

        fun dismiss()

        fun editResponse(currentResponse: String)
        fun editStartDate(initialDate: Date)
        fun editEndDate(initialDate: Date)

        fun displayResponse(response: String)
        fun displayStartDate(date: Date)
        fun displayEndDate(date: Date)

        fun displayAddStartDate()
        fun displayAddEndDate()

        fun enableDoneButton()
        fun disableDoneButton()

        fun setResetResponseState(hidden: Boolean)
        fun showResetDialog()
        fun showInfoDialog()
    }
}

/*
 * Builds a calendar invite from a start date, an optional end date and a place made of an address,
 * an optional place name and coordinates. subscribe loads the associate's store list and, unless
 * an address is already set, fills in the own store as the starting place; setInviteForEdit can
 * preload an existing invite instead. Every change that can complete the invite runs
 * updateSendButton, which enables sending only once a start date, an address and a location are
 * all held. sendClicked checks the same three values, then either hands an Invitation back to the
 * view for an email or, with a conversation id set, sends it through SendInvitationUseCase and
 * closes after success.
 */
package com.selvivo.hero.presentation.chats.invite

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.time.TimeFormatter
import com.selvivo.hero.domain.interactor.merchant.GetUserStoreLocation
import com.selvivo.hero.domain.interactor.twilio.SendInvitationUseCase
import com.selvivo.hero.entities.conversations.response.Invitation
import com.selvivo.hero.entities.conversations.response.InvitationLocation
import com.selvivo.hero.entities.merchant.Store
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import timber.log.Timber
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * A calendar invite for the shopper: a day, a start and end time and a place, which starts as the
 * associate's own store. In chat it is sent at once; for an email it is handed back to the
 * composer.
 */
class InvitePresenter @Inject constructor(
    @IO private val ioScheduler: Scheduler,
    @UI private val uiScheduler: Scheduler,
    private val getUserStoreLocation: GetUserStoreLocation,
    private val sendInvitationUseCase: SendInvitationUseCase,
    private val timeFormatter: TimeFormatter
) : BasePresenter<InvitePresenter.View>() {

    /**
     * Needed only for sending in chat; without it sendClicked returns without doing anything when
     * not for email.
     */
    private var conversationId: String? = null
    private var forEmail = false
    /**
     * Null for a new invite; otherwise carried into the Invitation handed back for an email, while
     * the chat send does not use it.
     */
    private var editedInviteId: String? = null

    /**
     * Holds both day and time: the date picker and the time picker both write here through
     * startDateChanged.
     */
    private var startDate: Date? = null
    private var endDate: Date? = null
    private var placeName: String? = null
    private var address: String? = null
    /**
     * Can outlive the address: clearLocationClicked and setAddress both keep it.
     */
    private var location: InvitationLocation? = null
    private var stores = listOf<Store>()

    // region - Setup

    override fun subscribe(view: View) {
        super.subscribe(view)
        // Starts disabled; only updateSendButton turns it on.
        view.disableSendButton()
        addToDisposables(
            getUserStoreLocation.execute(null)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ result ->
                    stores = result.stores
                    // The own store is only a starting place; an invite being edited keeps its own.
                    if (address == null && result.addressLine1 != null && result.location != null) {
                        // When the store has no name, its address line also serves as the place
                        // name.
                        setLocationAndAddress(result.location.latitude, result.location.longitude,
                            result.addressLine1, result.name ?: result.addressLine1)
                    }
                }, { Timber.e(it) })
        )
    }

    fun setConversationId(conversationId: String) {
        this.conversationId = conversationId
    }

    fun setForEmail(forEmail: Boolean) {
        this.forEmail = forEmail
        if (forEmail) view?.showAddNotSend() else view?.showSend()
    }

    fun setInviteForEdit(invitation: Invitation) {
        editedInviteId = invitation.id
        // Goes through the same handlers as the pickers so the labels show; the start time sets a
        // default end one hour later, which the next line replaces when the invite has an end,
        // e.g. an invite starting at 10:00 with no end date ends at 11:00.
        invitation.invitationStartDate?.let { startTimeChanged(it) }
        invitation.invitationEndDate?.let { endTimeChanged(it) }
        location = invitation.location
        address = invitation.address
        placeName = invitation.placeName
        showPlace()
    }

    // endregion

    // region - Date and time

    fun setDateClicked() {
        // Null when no date is picked yet, leaving the default to the view.
        view?.selectStartDate(startDate)
    }

    fun setStartTimeClicked() {
        view?.selectStartTime(startDate ?: Date())
    }

    fun setEndDateClicked() {
        // Without an end, suggests one hour after the start, or null when there is no start
        // either.
        view?.currentEndTime(endDate ?: startDate?.let { oneHourAfter(it) })
    }

    fun startDateChanged(date: Date) {
        startDate = date
        view?.showStartDate(timeFormatter.dayOfWeekAndDate(date))
        updateSendButton()
    }

    /**
     * An end time not after the new start moves to one hour after it.
     */
    fun startTimeChanged(date: Date) {
        startDateChanged(date)
        view?.showStartTime(timeFormatter.hoursMinutes(date))
        // For example, a start of 14:00 with an end of 13:30, 14:00 or none moves the end to
        // 15:00; an end of 16:00 stays, as the != true check also covers a null end.
        if (endDate?.after(date) != true) endTimeChanged(oneHourAfter(date))
    }

    fun endTimeChanged(date: Date) {
        endDate = date
        view?.showEndTime(timeFormatter.hoursMinutes(date))
    }

    /**
     * Adds 3,600,000 ms to the epoch time, so a start late in the evening gives an end on the next
     * day.
     */
    private fun oneHourAfter(date: Date) = Date(date.time + TimeUnit.HOURS.toMillis(1))

    // endregion

    // region - Place

    fun locationClicked() {
        view?.hideKeyboard()
        // A copy is passed, since the view takes a mutable list.
        view?.selectLocation(stores.toMutableList())
    }

    /**
     * An address without coordinates keeps the location held before.
     */
    fun setAddress(address: String) {
        this.address = address
        placeName = null
        showPlace()
    }

    fun setLocationAndAddress(latitude: Double, longitude: Double, address: String, placeName: String) {
        this.address = address
        this.placeName = placeName
        location = InvitationLocation(latitude, longitude)
        showPlace()
    }

    fun clearLocationClicked() {
        address = null
        placeName = null
        view?.clearLocation()
        // The location is kept, but the cleared address alone makes the invite incomplete.
        updateSendButton()
    }

    private fun showPlace() {
        val address = address ?: return
        // With a place name the view shows both; without one it shows only the address. A null
        // address returns earlier, leaving the view and the button unchanged.
        placeName?.let { view?.showLocationAndAddress(it, address) } ?: view?.showAddress(address)
        updateSendButton()
    }

    // endregion

    // region - Send

    private fun isComplete() = startDate != null && address != null && location != null

    private fun updateSendButton() {
        if (isComplete()) view?.enableSendButton() else view?.disableSendButton()
    }

    fun sendClicked() {
        // The same three values as isComplete; any missing one makes the click do nothing.
        val address = address ?: return
        val location = location ?: return
        if (startDate == null) return
        view?.hideKeyboard()

        if (forEmail) {
            // For an email the place name falls back to the address, and nothing is sent from
            // here.
            view?.dismissWithInvite(Invitation(editedInviteId, placeName ?: address, startDate, endDate, address, location))
            return
        }
        val conversationId = conversationId ?: return
        // Progress is hidden on success or error; an error is only logged and the dialog stays
        // open.
        view?.showProgress()
        addToDisposables(
            sendInvitationUseCase.execute(
                SendInvitationUseCase.Params(conversationId, startDate, endDate, address, location, placeName ?: address)
            )
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doOnTerminate { view?.hideProgress() }
                .subscribe({ view?.dismissAfterSending() }, { Timber.e(it, "Invitation not sent") })
        )
    }

    // endregion

    interface View : BaseView {
        fun showSend()
        fun showAddNotSend()
        fun enableSendButton()
        fun disableSendButton()
        fun selectStartDate(currentStartDate: Date?)
        fun selectStartTime(currentStartDate: Date?)
        fun currentEndTime(currentEndDate: Date?)
        fun selectLocation(stores: MutableList<Store>)
        fun showStartDate(startDate: String)
        fun showStartTime(startTime: String)
        fun showEndTime(endTime: String)
        fun showLocationAndAddress(placeName: String, address: String)
        fun showAddress(address: String)
        fun clearLocation()
        fun dismiss()
        fun dismissAfterSending()
        fun hideKeyboard()
        fun showProgress()
        fun hideProgress()
        fun dismissWithInvite(invitation: Invitation)
    }
}

/*
 * Holds the invitation shown in one chat cell and forwards the user's actions on it to the view.
 * setInvitationData must run first: it stores the invitation and renders it, and both click
 * handlers then pass that stored invitation, or its location, to the view.
 */
package com.selvivo.hero.presentation.chats.chat.cells

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.entities.conversations.response.Invitation
import com.selvivo.hero.entities.conversations.response.InvitationLocation
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView

import io.reactivex.Scheduler

import javax.inject.Inject

class InvitationCellPresenter @Inject constructor(
    @IO val ioScheduler: Scheduler,
    @UI val uiScheduler: Scheduler
) : BasePresenter<InvitationCellPresenter.View>() {

    /**
     * Set only by setInvitationData; reading it in a click handler before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var invitation: Invitation

    fun setInvitationData(invitation: Invitation) {
        this.invitation = invitation

        view?.showInvitation(invitation)
    }

    fun addToCalendarClicked() {
        view?.addInvitationToCalendar(invitation)
    }

    fun mapClicked() {
        view?.openMapAtLocation(invitation.location)
    }

    interface View : BaseView {
        fun showInvitation(invitation: Invitation)
        fun addInvitationToCalendar(invitation: Invitation)
        fun openMapAtLocation(location: InvitationLocation)
    }
}

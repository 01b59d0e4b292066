/*
 * Maps a contact's stored state to a ContactState. It exposes this both as a Single and as a plain
 * function that other streams reuse.
 */
package com.selvivo.hero.domain.interactor.contact

import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.entities.contacts.ContactState
import io.reactivex.Single
import javax.inject.Inject

/**
 * Whether the associate can message the contact, read from the contact's state.
 */
open class GetContactStateUseCase @Inject constructor() : SingleUseCase<GetContactStateUseCase.Params>() {

    data class Params(val contact: Contact)

    /**
     * fromCallable defers the mapping until subscription.
     */
    override fun execute(params: Params): Single<ContactState> = Single.fromCallable { stateOf(params.contact) }

    companion object {
        /**
         * WaitingOptIn becomes InviteNotAccepted, and OptedOut carries the contact's name. Every
         * other state falls to Default.
         */
        fun stateOf(contact: Contact): ContactState = when (contact.state) {
            Contact.State.WaitingOptIn -> ContactState.InviteNotAccepted
            Contact.State.OptedOut -> ContactState.OptedOut(contact.name)
            else -> ContactState.Default
        }
    }
}

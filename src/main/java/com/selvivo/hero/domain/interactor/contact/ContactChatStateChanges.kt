/*
 * Streams one contact's ContactState by filtering socket contact updates down to that id, mapping
 * each through GetContactStateUseCase.stateOf, and merging in repository warnings.
 */
package com.selvivo.hero.domain.interactor.contact

import com.selvivo.hero.domain.feature.remote.socket.SocketApi
import com.selvivo.hero.domain.interactor.FlowableUseCase
import com.selvivo.hero.domain.repositories.ContactsRepository
import com.selvivo.hero.domain.repositories.UserRepository
import com.selvivo.hero.entities.contacts.ContactState
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import javax.inject.Inject

/**
 * The contact's messaging state each time the contact changes, and the quota and spam warnings pushed meanwhile.
 */
open class ContactChatStateChanges @Inject constructor(
    private val socketApi: SocketApi,
    private val userRepository: UserRepository,
    private val contactsRepository: ContactsRepository
) : FlowableUseCase<ContactChatStateChanges.Params>() {

    data class Params(val contactId: String)

    /**
     * defer delays fetchUser until subscription, so each subscriber reads the user signed in at
     * that moment; LATEST keeps only the newest state when the consumer lags.
     */
    override fun execute(params: Params): Flowable<ContactState> = Flowable.defer {
        /**
         * There is no startWith, so the first item comes from whichever of the socket stream or
         * the warnings emits first.
         */
        socketApi.contactsChanges(userRepository.fetchUser().id)
            .filter { it.id == params.contactId }
            .map { GetContactStateUseCase.stateOf(it) }
            .mergeWith(contactsRepository.warnings())
            .toFlowable(BackpressureStrategy.LATEST)
    }
}

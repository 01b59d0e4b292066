/*
 * Follows one Twilio conversation's contact opt-in state. It starts from the state read through
 * getConversation, then maps attribute changes of that same conversation and drops repeats.
 */
package com.selvivo.hero.domain.interactor.contact

import com.selvivo.hero.domain.feature.twilio.TwilioManager
import com.selvivo.hero.domain.interactor.FlowableUseCase
import com.selvivo.hero.entities.contacts.OptInState
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import javax.inject.Inject

/**
 * The contact's opt-in state in the conversation, now and each time its attributes change.
 */
open class ContactOptInStateChanges @Inject constructor(
    private val twilioManager: TwilioManager
) : FlowableUseCase<ContactOptInStateChanges.Params>() {

    data class Params(val twilioConversationId: String)

    /**
     * defer makes getConversation run at subscription rather than at execute, because the
     * startWith argument is evaluated when the deferred chain is built.
     */
    override fun execute(params: Params): Flowable<OptInState> = Flowable.defer {
        /**
         * distinctUntilChanged stops an attribute change that leaves opt-in unchanged from
         * emitting again. For example, a seed of X followed by a change to X yields X once.
         */
        twilioManager.conversationChanges()
            .filter { it.isCurrentChannel(params.twilioConversationId) }
            .map { it.contactOptInState() }
            .startWith(twilioManager.getConversation(params.twilioConversationId).contactOptInState())
            .distinctUntilChanged()
            .toFlowable(BackpressureStrategy.LATEST)
    }
}

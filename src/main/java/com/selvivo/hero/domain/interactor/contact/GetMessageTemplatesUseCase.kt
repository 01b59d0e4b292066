/*
 * Looks up a contact's message templates using two blocking HeroApi calls made on subscription.
 */
package com.selvivo.hero.domain.interactor.contact

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.entities.contacts.MessageTemplate
import io.reactivex.Single
import javax.inject.Inject

/**
 * The message templates the contact can be sent on its delivery channel.
 */
open class GetMessageTemplatesUseCase @Inject constructor(
    private val heroApi: HeroApi
) : SingleUseCase<GetMessageTemplatesUseCase.Params>() {

    override fun execute(params: Params): Single<List<MessageTemplate>> = Single.fromCallable {
        // The contact is fetched first only to read its delivery channel type, so the two requests
        // run in sequence and a failure in either fails the Single.
        heroApi.messageTemplates(params.contactId, heroApi.contact(params.contactId).deliveryChannelType.type)
    }

    data class Params(val contactId: String)
}

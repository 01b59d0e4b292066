/*
 * Asks HeroApi to block the customer of a conversation, passing the conversation's id. The call is
 * deferred in a Completable until subscription.
 */
package com.selvivo.hero.domain.interactor.conversations

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.CompletableUseCase
import com.selvivo.hero.entities.conversations.Conversation
import io.reactivex.Completable
import javax.inject.Inject

open class BlockCustomerUseCase @Inject constructor(
        val heroApi: HeroApi
) : CompletableUseCase<Conversation>() {

    override fun execute(params: Conversation): Completable =
            Completable.fromCallable { heroApi.blockCustomer(params.id) }
}

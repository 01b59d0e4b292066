package com.selvivo.hero.domain.interactor.conversations

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.CompletableUseCase
import com.selvivo.hero.entities.conversations.Conversation
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Takes a waiting shopper's chat for this associate; fails with ChatClaimed when someone else
 * was first.
 */
open class ClaimConversation @Inject constructor(private val heroApi: HeroApi) : CompletableUseCase<Conversation>() {

    override fun execute(params: Conversation): Completable = Completable.fromCallable { heroApi.claimConversation(params.id) }
}

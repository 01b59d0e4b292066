/*
 * Fetches the first associate event the API returns and fails when that event has no
 * twilioConversationId, marking it read first. The work is deferred until the Single is
 * subscribed.
 */
package com.selvivo.hero.domain.feature.associate

import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.entities.associate.AssociateEvent
import io.reactivex.Single
import javax.inject.Inject

/**
 * Void means the use case takes no parameters, so callers pass null.
 */
open class GetLastAssociateEventUseCase @Inject constructor(
    private val heroApi: HeroApi,
    private val heroLogger: HeroLogger
) : SingleUseCase<Void>() {
    override fun execute(params: Void?): Single<AssociateEvent> {
        heroLogger.v("ASSOCIATE EVENT GetLastAssociateEventUseCase")
        // Nothing runs until subscription, so both API calls run on the subscriber's scheduler.
        return Single.fromCallable {
            // An empty event list yields null here.
            val associateEvent: AssociateEvent? = heroApi.associateEvents().firstOrNull()
            if (associateEvent != null && associateEvent.conversation.twilioConversationId == null) {
                // The event is marked read before the Single fails with IllegalStateException.
                heroApi.readEvent(associateEvent.id)
                throw IllegalStateException("AssociateEvent must have a twilioConversationId")
            }
            heroLogger.v("ASSOCIATE EVENT GetLastAssociateEventUseCase ${associateEvent?.type}")
            associateEvent
        }
    }
}

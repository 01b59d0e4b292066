package com.selvivo.hero.domain.feature.associate

import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.entities.associate.AssociateEvent
import io.reactivex.Single
import javax.inject.Inject

open class GetLastUnreadAssociateEventUseCase @Inject constructor(
    private val heroApi: HeroApi,
    private val heroLogger: HeroLogger
) : SingleUseCase<Void>() {
    override fun execute(params: Void?): Single<AssociateEvent> {
        heroLogger.v("ASSOCIATE EVENT GetLastUnreadAssociateEventUseCase")
        return Single.fromCallable {
            // Up to 8 events are fetched but only the first is checked; if it is read, the result
            // is null even when later ones are unread.
            val lastUnreadEvent = heroApi.associateEvents(size = 8)
                .firstOrNull()
                ?.takeIf { !it.read }

            lastUnreadEvent?.let {
                heroLogger.v("ASSOCIATE EVENT GetLastUnreadAssociateEventUseCase ${it.type}")
            }
            lastUnreadEvent
        }
    }
}

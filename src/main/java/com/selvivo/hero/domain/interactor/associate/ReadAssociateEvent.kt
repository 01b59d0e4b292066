package com.selvivo.hero.domain.interactor.associate

import com.selvivo.hero.domain.feature.associate.cache.AssociateEventCache
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.CompletableUseCase
import com.selvivo.hero.entities.associate.AssociateEvent
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Marks an associate event read on the server, then locally, so it is not shown again.
 */
open class ReadAssociateEvent @Inject constructor(
    private val heroApi: HeroApi,
    private val associateEventCache: AssociateEventCache
) : CompletableUseCase<AssociateEvent>() {

    override fun execute(params: AssociateEvent): Completable = Completable.fromCallable {
        heroApi.readEvent(params.id)
        associateEventCache.readEvent(params.id)
    }
}

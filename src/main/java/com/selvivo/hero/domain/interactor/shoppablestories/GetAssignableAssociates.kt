/*
 * Looks up the associates a story can be assigned to, passing an optional search query to the
 * remote API.
 */
package com.selvivo.hero.domain.interactor.shoppablestories

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.entities.shoppablestories.AssignableAssociate
import io.reactivex.Single
import javax.inject.Inject

class GetAssignableAssociates @Inject constructor(
        private val heroApi: HeroApi
) : SingleUseCase<GetAssignableAssociates.Params>() {

    override fun execute(params: GetAssignableAssociates.Params): Single<AssignableAssociate> =
            Single.fromCallable {
                heroApi.getAssignableAssociates(params.searchQuery)
            }

    /**
     * A null query is forwarded unchanged.
     */
    data class Params(val searchQuery: String?)
}

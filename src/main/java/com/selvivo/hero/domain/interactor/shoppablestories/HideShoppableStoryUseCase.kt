/*
 * Hides a shoppable story on the server, then removes it from both the overview repository and the
 * by-id repository, and emits a pair of their results. All work runs lazily inside one Single, so
 * nothing happens until it is subscribed.
 */
package com.selvivo.hero.domain.interactor.shoppablestories

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.domain.repositories.ShoppableStoriesOverviewRepository
import com.selvivo.hero.domain.repositories.ShoppableStoryByIdRepository
import com.selvivo.hero.entities.shoppablestories.ShoppableStory

import io.reactivex.Single

import javax.inject.Inject

class HideShoppableStoryUseCase @Inject constructor(
    private val heroApi: HeroApi,
    private val shoppableStoriesOverviewRepository: ShoppableStoriesOverviewRepository,
    private val shoppableStoryByIdRepository: ShoppableStoryByIdRepository
) : SingleUseCase<HideShoppableStoryUseCase.Params>() {

    override fun execute(params: Params): Single<Pair<ShoppableStory?, ShoppableStory?>> {
        return Single.fromCallable {
            // Runs first; if it throws, the Single errors and neither repository is changed.
            heroApi.hideShoppableStory(params.shoppableStoryId, true)

            // First is the overview repository's result, second the by-id one; either may be null.
            return@fromCallable Pair(
                shoppableStoriesOverviewRepository.removeRejectedStory(
                    params.groupId, params.shoppableStoryId
                ),
                shoppableStoryByIdRepository.removeRejectedStory(
                    params.groupId, params.shoppableStoryId
                )
            )
        }
    }

    data class Params(
        val groupId: String,
        val shoppableStoryId: String
    )
}

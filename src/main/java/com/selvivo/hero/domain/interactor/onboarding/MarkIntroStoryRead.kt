/*
 * Tells heroApi that an intro story, identified by its id, has been read, wrapped as a
 * Completable.
 */
package com.selvivo.hero.domain.interactor.onboarding

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.CompletableUseCase
import io.reactivex.Completable
import javax.inject.Inject

class MarkIntroStoryRead @Inject constructor(
        private val heroApi: HeroApi
) : CompletableUseCase<MarkIntroStoryRead.Params>() {

    data class Params(val storyId: String)

    override fun execute(params: Params): Completable {
        /**
         * Runs at subscription; the API's return value is discarded and any exception becomes the
         * error.
         */
        return Completable.fromCallable {
            heroApi.markIntroModuleAsRead(storyId = params.storyId)
        }
    }
}

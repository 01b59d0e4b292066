/*
 * Fetches intro modules from heroApi and, unless the request comes from onboarding, drops those of
 * type PRIVACY.
 */
package com.selvivo.hero.domain.interactor.onboarding

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.entities.onboarding.IntroModule
import com.selvivo.hero.entities.onboarding.ModuleType
import io.reactivex.Single
import javax.inject.Inject

open class GetIntroModules @Inject constructor(
    private val heroApi: HeroApi
) : SingleUseCase<GetIntroModules.Params>() {

    data class Params(val fromOnboarding: Boolean)


    override fun execute(params: Params): Single<List<IntroModule>> {
        return Single.fromCallable {
            val modules = heroApi.introModules()
            if (params.fromOnboarding) {
                modules
            } else {
                // filterNot keeps the remaining modules in their order; the === identity check
                // works here because each enum constant is a single instance.
                modules.filterNot { module ->
                    module.type === ModuleType.PRIVACY
                }
            }
        }
    }
}

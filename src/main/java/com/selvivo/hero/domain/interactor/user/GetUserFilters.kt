/*
 * Loads every user filter from the server and keeps only the department ones.
 */
package com.selvivo.hero.domain.interactor.user

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.entities.user.UserFilter
import io.reactivex.Single
import javax.inject.Inject

/**
 * The filters for choosing an associate to transfer a chat to.
 */
open class GetUserFilters @Inject constructor(private val heroApi: HeroApi) : SingleUseCase<Void?>() {

    override fun execute(params: Void?): Single<Result> = Single.fromCallable {
        // Filters of any other type are dropped; when the server returns none of type Department,
        // the result holds an empty list.
        Result(heroApi.userFilters().filter { it.type == UserFilter.Type.Department })
    }

    data class Result(val departmentFilters: List<UserFilter>)
}

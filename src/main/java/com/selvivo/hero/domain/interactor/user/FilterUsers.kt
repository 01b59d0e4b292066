/*
 * Runs one paged user-filter query against the API and emits the paged response, with the call
 * deferred until the Single is subscribed.
 */
package com.selvivo.hero.domain.interactor.user

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.entities.remote.PagedResponse
import com.selvivo.hero.entities.user.TransferUser
import com.selvivo.hero.entities.user.UserFilter
import io.reactivex.Single
import javax.inject.Inject

open class FilterUsers @Inject constructor(
    private val heroApi: HeroApi
) : SingleUseCase<FilterUsers.Params>() {

    override fun execute(params: Params): Single<PagedResponse<List<TransferUser>>> {
        // Filters and page are passed through unchanged, and any exception thrown by the call
        // becomes the Single's error.
        return Single.fromCallable { heroApi.filterUsers(params.filters, params.page) }
    }

    data class Params(val filters: List<UserFilter>, val page: Int)
}

/*
 * Loads the users named by a transfer request, capped at a count the caller gives, with one remote
 * API call made when the Single is subscribed.
 */
package com.selvivo.hero.domain.interactor.transfer

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.entities.transfer.TransferRequest
import com.selvivo.hero.entities.user.User

import io.reactivex.Single

import javax.inject.Inject

class GetTransferRequestAssociates @Inject constructor(
        private val heroApi: HeroApi
) : SingleUseCase<GetTransferRequestAssociates.Params>() {

    override fun execute(params: Params): Single<List<User>> {
        return Single.fromCallable {
            // take keeps the first maxCount ids in list order. For example, 5 ids with maxCount 3
            // sends the first 3, and a negative maxCount makes take throw, failing the Single.
            heroApi.users(params.transferRequest.requestedUserIds.take(params.maxCount))
        }
    }

    data class Params(
            val maxCount: Int,
            val transferRequest: TransferRequest
    )
}

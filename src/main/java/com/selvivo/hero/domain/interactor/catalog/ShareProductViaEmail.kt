/*
 * Wraps one blocking HeroApi call in a Completable, so the email goes out only on subscription and
 * errors arrive as onError.
 */
package com.selvivo.hero.domain.interactor.catalog

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.CompletableUseCase
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Emails products to a shopper who is not a contact.
 */
open class ShareProductViaEmail @Inject constructor(private val heroApi: HeroApi) : CompletableUseCase<ShareProductViaEmail.Params>() {

    /**
     * fromCallable discards the api's return value; the subscriber only sees completion or the
     * thrown exception.
     */
    override fun execute(params: Params): Completable = Completable.fromCallable { heroApi.shareProductViaEmail(params.note, params.email, params.skus) }

    data class Params(val note: String, val email: String, val skus: List<String>)
}

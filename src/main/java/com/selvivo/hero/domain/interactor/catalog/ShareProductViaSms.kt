/*
 * Wraps one blocking HeroApi call in a Completable, so the text is sent only on subscription and
 * errors arrive as onError.
 */
package com.selvivo.hero.domain.interactor.catalog

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.CompletableUseCase
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Texts products to a shopper who is not a contact.
 */
open class ShareProductViaSms @Inject constructor(private val heroApi: HeroApi) : CompletableUseCase<ShareProductViaSms.Params>() {

    override fun execute(params: Params): Completable = Completable.fromCallable { heroApi.shareProductViaSms(params.note, params.prefix, params.phoneNumber, params.skus) }

    /**
     * prefix and phoneNumber stay separate fields and are passed to the api separately; nothing
     * here joins or validates them.
     */
    data class Params(val note: String, val prefix: String, val phoneNumber: String, val skus: List<String>)
}

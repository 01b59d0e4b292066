/*
 * Wraps one blocking HeroApi call in a Completable, so the share is sent only on subscription and
 * a thrown error becomes onError.
 */
package com.selvivo.hero.domain.interactor.catalog

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.CompletableUseCase
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Shares products with an existing contact.
 */
open class ShareProductToContact @Inject constructor(private val heroApi: HeroApi) : CompletableUseCase<ShareProductToContact.Params>() {

    /**
     * Argument order differs from Params: the api takes contact id, then note, then skus.
     */
    override fun execute(params: Params): Completable = Completable.fromCallable { heroApi.shareProductToContact(params.contactId, params.note, params.skus) }

    data class Params(val contactId: String, val skus: List<String>, val note: String)
}

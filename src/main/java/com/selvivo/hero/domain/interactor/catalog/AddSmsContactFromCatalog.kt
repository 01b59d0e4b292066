/*
 * Creates a new contact reached by SMS while sharing the given product SKUs, then reloads that
 * contact by the id the creation call returns. The work is deferred until subscription, and a
 * thrown exception surfaces as the Single's error.
 */
package com.selvivo.hero.domain.interactor.catalog

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.domain.interactor.reachability.GetConnectionState
import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.entities.device.ConnectionState
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException

import io.reactivex.Single

import javax.inject.Inject

open class AddSmsContactFromCatalog @Inject constructor(
    private val heroApi: HeroApi,
    private val getConnectionState: GetConnectionState
) : SingleUseCase<AddSmsContactFromCatalog.Params>() {

    override fun execute(params: Params) : Single<Contact> {
        return Single.fromCallable {
            // Only a Disconnected state aborts; any other state lets the request proceed.
            if (getConnectionState.execute(null).blockingGet() == ConnectionState.Disconnected)
                throw HeroException(HeroError.NoNetworkConnection)
            // The email slot is null and the channel is "sms"; the prefix and number travel as
            // separate arguments.
            val contact = heroApi.shareProductToNewContact(params.firstName, params.lastName ?: "",
                params.note!!, params.prefix, params.phoneNumber, null, "sms", params.skus)
            heroApi.contact(contact.id)
        }
    }

    data class Params(val firstName: String, val lastName: String?, val prefix: String, val phoneNumber: String, val note: String?, val skus: List<String>)
}

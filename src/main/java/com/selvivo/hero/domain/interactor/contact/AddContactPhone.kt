/*
 * Adds a contact by phone number through the remote API, gated on the device's connection state
 * the same way as the email variant. Nothing runs until subscription, the state lookup blocks, and
 * Disconnected fails the Completable with a no-network HeroException.
 */
package com.selvivo.hero.domain.interactor.contact

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.CompletableUseCase
import com.selvivo.hero.domain.interactor.reachability.GetConnectionState
import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.entities.device.ConnectionState
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException
import io.reactivex.Completable
import javax.inject.Inject

open class AddContactPhone @Inject constructor(
        private val heroApi: HeroApi,
        private val getConnectionState: GetConnectionState
) : CompletableUseCase<AddContactPhone.Params>() {

    override fun execute(params: Params): Completable {
        return Completable.fromCallable {
            val connection  = getConnectionState.execute(null).blockingGet()
            if (connection != ConnectionState.Disconnected) {
                // Sends the prefix and number as separate values along with the chosen delivery
                // channel. Whatever the API returns is dropped, since a Completable only signals
                // completion or error.
                heroApi.addContactPhone(params.firstName, params.lastName, params.prefix, params.phoneNumber, params.note, params.deliveryChannelType)
            } else {
                throw HeroException(HeroError.NoNetworkConnection)
            }
        }
    }

    data class Params(
            val firstName: String,
            val lastName: String?,
            val prefix: String,
            val phoneNumber: String,
            val note: String?,
            val deliveryChannelType: Contact.DeliveryChannelType
    )
}

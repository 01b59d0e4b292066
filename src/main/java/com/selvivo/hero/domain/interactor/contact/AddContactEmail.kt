/*
 * Adds a contact by email through the remote API, after checking the device's connection state.
 * Both the check and the call run only when the returned Completable is subscribed. A disconnected
 * state ends it with an error instead of calling the API.
 */
package com.selvivo.hero.domain.interactor.contact

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.CompletableUseCase
import com.selvivo.hero.domain.interactor.reachability.GetConnectionState
import com.selvivo.hero.entities.device.ConnectionState
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException
import io.reactivex.Completable
import javax.inject.Inject

open class AddContactEmail @Inject constructor(
        private val heroApi: HeroApi,
        private val getConnectionState: GetConnectionState
) : CompletableUseCase<AddContactEmail.Params>() {

    override fun execute(params: Params): Completable {
        return Completable.fromCallable {
            // Blocks the subscribing thread until the connection state arrives. Any state other
            // than Disconnected lets the call through.
            val connection  = getConnectionState.execute(null).blockingGet()
            if (connection != ConnectionState.Disconnected) {
                heroApi.addContactEmail(params.firstName, params.lastName, params.email, params.note)
            } else {
                throw HeroException(HeroError.NoNetworkConnection)
            }
        }
    }

    data class Params(
            val firstName: String,
            val lastName: String?,
            val email: String,
            val note: String?
    )
}

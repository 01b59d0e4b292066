/*
 * Reads the device's connection state from the provider each time the returned Single is
 * subscribed.
 */
package com.selvivo.hero.domain.interactor.reachability

import com.selvivo.hero.domain.feature.device.ConnectionStateProvider
import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.entities.device.ConnectionState
import io.reactivex.Single
import javax.inject.Inject

/**
 * Whether the device is online, read when subscribed.
 */
open class GetConnectionState @Inject constructor(
    private val connectionStateProvider: ConnectionStateProvider
) : SingleUseCase<Void?>() {

    /**
     * fromCallable reads at subscription, not at execute, so a kept Single reports the state
     * current at each subscription; a provider exception becomes the Single's error.
     */
    override fun execute(params: Void?): Single<ConnectionState> =
        Single.fromCallable { connectionStateProvider.connectionState() }
}

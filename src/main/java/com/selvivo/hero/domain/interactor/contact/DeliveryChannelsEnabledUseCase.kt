/*
 * Derives the enabled delivery channels from the retailer settings returned by GetSettings.
 */
package com.selvivo.hero.domain.interactor.contact

import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.domain.interactor.settings.GetSettings
import com.selvivo.hero.entities.settings.Settings
import io.reactivex.Single
import javax.inject.Inject

/**
 * Which channels (SMS, email, WhatsApp) contacts can be reached on.
 */
open class DeliveryChannelsEnabledUseCase @Inject constructor(
    private val getSettings: GetSettings
) : SingleUseCase<Void?>() {

    /**
     * null is passed because GetSettings takes no params. Any settings error reaches the
     * subscriber unchanged.
     */
    override fun execute(params: Void?): Single<Settings.DeliveryChannels> =
        getSettings.execute(null).map { it.enabledDeliveryChannels() }
}

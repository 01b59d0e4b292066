/*
 * Adds the current Twilio user's identity as a participant of the given object through HeroApi.
 * The user ID is fetched after clearing conversation data, with one reconnect attempt when it is
 * missing.
 */
package com.selvivo.hero.domain.interactor.conversations

import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.feature.twilio.TwilioManager
import com.selvivo.hero.domain.interactor.CompletableUseCase
import io.reactivex.Completable
import javax.inject.Inject

class AddParticipantUseCase @Inject constructor(
        private val twilioManager: TwilioManager,
        private val heroApi: HeroApi,
        private val heroLogger: HeroLogger
) : CompletableUseCase<AddParticipantUseCase.Params>() {

    override fun execute(params: Params) = Completable.fromCallable {
        // Runs on every execution, before the identity lookup and before the API call.
        twilioManager.clearConversationData()

        var currentIdentity = twilioManager.userId()

        // Only one reconnect is tried. If the ID is still null, the exception fails the
        // Completable and addParticipant is never called.
        if (currentIdentity == null) {
            heroLogger.v("User ID is null, reconnecting to twilio")
            twilioManager.connect()
            currentIdentity = twilioManager.userId()

            if (currentIdentity == null) {
                throw IllegalStateException("Error getting user ID")
            }
        }

        heroApi.addParticipant(params.objectId, currentIdentity)
    }

    data class Params(
            val objectId: String
    )
}

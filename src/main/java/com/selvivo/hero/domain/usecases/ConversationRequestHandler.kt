package com.selvivo.hero.domain.usecases

import com.selvivo.hero.domain.feature.remote.HeroApi
import javax.inject.Inject

/**
 * Answers an incoming chat request (an associate event).
 */
class ConversationRequestHandler @Inject constructor(private val heroApi: HeroApi) {

    /**
     * Blocking; [goUnavailable] also takes the associate offline.
     */
    fun decline(eventId: String, goUnavailable: Boolean) {
        heroApi.declineConversationRequest(eventId, goUnavailable)
    }
}

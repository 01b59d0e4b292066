package com.selvivo.hero.domain.usecases

import com.selvivo.hero.domain.feature.twilio.TwilioManager
import com.selvivo.hero.domain.repositories.SmartResponseRepository
import com.selvivo.hero.entities.conversations.response.SmartResponse
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The smart responses offered in a conversation: the associate's responses less those already
 * sent in it.
 */
@Singleton
class SmartResponseManager @Inject constructor(
    private val smartResponseRepository: SmartResponseRepository,
    private val twilioManager: TwilioManager
) {

    private val sentResponseIds = mutableMapOf<String, MutableSet<String>>()

    /**
     * Blocking on the first call; none once the current conversation hides its chooser.
     */
    @Synchronized
    fun fetchResponses(conversationId: String): List<SmartResponse> {
        if (twilioManager.currentConversation()?.hideSmartResponseChooser() == true) return emptyList()
        val sent = sentResponseIds[conversationId].orEmpty()
        return smartResponseRepository.fetchResponses().filterNot { it.id in sent }
    }

    @Synchronized
    fun responseSent(conversationId: String, smartResponse: SmartResponse) {
        sentResponseIds.getOrPut(conversationId) { mutableSetOf() }.add(smartResponse.id)
    }

    /**
     * Stores on the current conversation that its smart responses bar stays hidden.
     */
    fun hideSmartResponsesForever() {
        twilioManager.currentConversation()?.hideSmartResponsesForever(true)
    }
}

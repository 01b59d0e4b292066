package com.selvivo.hero.domain.interactor.conversations

import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.domain.interactor.settings.GetSettings
import com.selvivo.hero.entities.conversations.ConversationSource
import com.selvivo.hero.entities.settings.Settings
import io.reactivex.Single
import javax.inject.Inject

/**
 * Whether a chat can be handed to customer support: the retailer must have a support type, and
 * the chat must come from a shopper channel (not practice, contact or catalog chats).
 */
open class CustomerSupportEnabledUseCase @Inject constructor(
    private val getSettings: GetSettings
) : SingleUseCase<CustomerSupportEnabledUseCase.Params>() {

    override fun execute(params: Params): Single<Result> = getSettings.execute(null).map { settings ->
        val type = settings.customerSupportType
        Result(type != Settings.CustomerSupportType.None && params.source in SHOPPER_SOURCES, type)
    }

    data class Params(val source: ConversationSource)

    data class Result(val enabled: Boolean, val customerSupportType: Settings.CustomerSupportType)

    companion object {
        private val SHOPPER_SOURCES = setOf(ConversationSource.Plugin, ConversationSource.FBMessenger, ConversationSource.GBM)
    }
}

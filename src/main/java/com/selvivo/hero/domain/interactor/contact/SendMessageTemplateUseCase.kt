/*
 * Asks the server to send one message template to a contact. The call runs on subscription and
 * completes when it returns, or errors if it throws.
 */
package com.selvivo.hero.domain.interactor.contact

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.CompletableUseCase
import io.reactivex.Completable
import javax.inject.Inject

open class SendMessageTemplateUseCase @Inject constructor(
    private val heroApi: HeroApi
) : CompletableUseCase<SendMessageTemplateUseCase.Params>() {

    override fun execute(params: Params): Completable =
        Completable.fromCallable { heroApi.sendMessageTemplate(params.contactId, params.templateId) }

    data class Params(val contactId: String, val templateId: String)
}

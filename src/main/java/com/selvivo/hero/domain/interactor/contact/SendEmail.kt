/*
 * Sends an email through HeroApi after turning each MediaAttachment into MediaMessageData.
 * Products and invites pass through unchanged.
 */
package com.selvivo.hero.domain.interactor.contact

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.CompletableUseCase
import com.selvivo.hero.entities.contacts.MediaMessageData
import com.selvivo.hero.entities.conversations.response.Invitation
import com.selvivo.hero.entities.media.MediaAttachment
import com.selvivo.hero.entities.merchant.product.Product
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Sends the contact an email with the text and any attached media, products and invites.
 */
open class SendEmail @Inject constructor(
    private val heroApi: HeroApi
) : CompletableUseCase<SendEmail.Params>() {

    /**
     * Empty text or empty lists are passed on as they are; this class does not check them.
     */
    data class Params(
        val contactId: String,
        val text: String,
        val media: List<MediaAttachment>,
        val products: List<Product>,
        val invites: List<Invitation>
    )

    /**
     * fromAction runs the send on subscription. Each attachment maps to one MediaMessageData, in
     * the same order.
     */
    override fun execute(params: Params): Completable = Completable.fromAction {
        heroApi.sendEmail(params.contactId, params.text, params.media.map {
            // Only these five attachment fields are copied into each MediaMessageData.
            MediaMessageData(it.mediaUri, it.filename, it.contentType, it.mediaUrl, it.type)
        }, params.products, params.invites)
    }
}

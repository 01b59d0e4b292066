/*
 * Resolves a media storage uri to its stored item, then hands that item to the given Twilio
 * conversation to send.
 */
package com.selvivo.hero.domain.interactor.media

import com.selvivo.hero.domain.feature.chat.TwilioConversationAdapter
import com.selvivo.hero.domain.feature.device.media.MediaStorage
import com.selvivo.hero.domain.interactor.CompletableUseCase
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Sends one stored media item (by its media storage uri) into the chat.
 */
open class SendChatMediaUseCase @Inject constructor(
    private val mediaStorage: MediaStorage
) : CompletableUseCase<SendChatMediaUseCase.Params>() {

    override fun execute(params: Params): Completable = Completable.fromCallable {
        // The lookup and the send run inside one callable, so a failure in either fails the
        // Completable, and nothing is retried.
        params.conversation.sendMedia(mediaStorage.mediaItemForUri(params.mediaStorageUri))
    }

    data class Params(val conversation: TwilioConversationAdapter, val mediaStorageUri: String)
}

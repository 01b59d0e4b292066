/*
 * Turns each media item into bytes, saves them locally as an image or a video file, and sends that
 * file through the given conversation. The work runs only when the returned Completable is
 * subscribed.
 */
package com.selvivo.hero.domain.interactor.media

import com.selvivo.hero.domain.feature.chat.TwilioConversationAdapter
import com.selvivo.hero.domain.feature.device.media.MediaStorage
import com.selvivo.hero.domain.interactor.CompletableUseCase
import com.selvivo.hero.entities.media.MediaItem

import io.reactivex.Completable

import javax.inject.Inject

open class SendMediaUseCase @Inject constructor(private val mediaStorage: MediaStorage) : CompletableUseCase<SendMediaUseCase.Params>() {

    override fun execute(params: Params): Completable {
        return Completable.fromCallable {
            // Items are sent in list order. An exception on one item stops the remaining items and
            // ends the Completable with an error, while items already sent stay sent.
            params.media.forEach { mediaItem ->
                val data = mediaStorage.fromMediaItemToByteArray(mediaItem)
                // Because `when` is used as an expression it must be exhaustive, so the Image and
                // Video branches cover every type.
                val saveFile = when (mediaItem.type) {
                    MediaItem.Type.Image -> mediaStorage.saveImage(data)
                    MediaItem.Type.Video -> mediaStorage.saveVideoData(data)
                }

                // The !! turns a null save result into a NullPointerException, which fails the
                // Completable.
                params.conversation.sendMedia(saveFile!!)
            }
        }
    }

    data class Params(val media: List<MediaItem>, val conversation: TwilioConversationAdapter)
}

package com.selvivo.hero.domain.interactor.media

import com.selvivo.hero.domain.feature.device.media.MediaStorage
import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.entities.media.MediaItem
import io.reactivex.Single
import java.io.File
import java.io.IOException
import javax.inject.Inject

/**
 * Stores an image (bytes) or a recorded video (file) in media storage, under [Params.uri] when
 * given, and returns the stored item. Fails when storage gives no item back.
 */
open class SaveMediaItem @Inject constructor(
    private val mediaStorage: MediaStorage
) : SingleUseCase<SaveMediaItem.Params>() {

    override fun execute(params: Params): Single<MediaItem> = Single.fromCallable {
        when {
            params.image != null -> mediaStorage.saveImage(params.image, params.uri, params.name)
            params.video != null -> mediaStorage.saveVideoFile(params.video, params.uri)
            else -> null
        } ?: throw IOException("Unable to save media")
    }

    data class Params(
        val image: ByteArray? = null,
        val video: File? = null,
        val name: String? = null,
        val uri: String? = null
    )
}

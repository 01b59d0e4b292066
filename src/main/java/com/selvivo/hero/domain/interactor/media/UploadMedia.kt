/*
 * Uploads one media item together with its file through the remote API, reporting progress to the
 * supplied listener, and emits the resulting MediaUpload.
 */
package com.selvivo.hero.domain.interactor.media

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.entities.media.MediaItem
import com.selvivo.hero.entities.media.MediaUpload
import com.selvivo.hero.entities.media.MediaUploadProgressListener

import io.reactivex.Single

import java.io.File

import javax.inject.Inject

class UploadMedia @Inject constructor(private val heroApi: HeroApi) : SingleUseCase<UploadMedia.Params>() {

    override fun execute(params: UploadMedia.Params): Single<MediaUpload> {
        // fromCallable delays the blocking upload until subscription. A thrown exception reaches
        // subscribers as onError instead of escaping execute.
        return Single.fromCallable {
            heroApi.uploadMedia(params.media, params.file, params.progressListener)
        }
    }

    data class Params(val media: MediaItem, val file: File, val progressListener: MediaUploadProgressListener)
}

/*
 * Gets a string for the most recent gallery thumbnail from the provider, deferred until
 * subscription.
 */
package com.selvivo.hero.domain.interactor.media

import com.selvivo.hero.domain.feature.device.media.GalleryProvider
import com.selvivo.hero.domain.interactor.SingleUseCase
import io.reactivex.Single
import javax.inject.Inject

class GetMostRecentThumbnailUseCase @Inject constructor(private val galleryProvider: GalleryProvider) : SingleUseCase<GetMostRecentThumbnailUseCase.Params>() {
    override fun execute(params: Params): Single<String> =
            Single.fromCallable { galleryProvider.mostRecentThumbnail(params.videoOnly) }

    /**
     * Params() with no argument sets videoOnly to true, so only an explicit false changes the flag
     * sent to the provider.
     */
    data class Params(val videoOnly: Boolean = true)
}

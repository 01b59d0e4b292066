/*
 * Loads gallery albums from GalleryProvider on subscription, on the caller's scheduler, because
 * allBuckets returns its list synchronously.
 */
package com.selvivo.hero.domain.interactor.media

import com.selvivo.hero.domain.feature.device.media.GalleryProvider
import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.entities.media.Bucket
import io.reactivex.Single
import javax.inject.Inject

/**
 * The gallery's albums; only those holding videos when [Params.videoOnly].
 */
open class GetBucketsUseCase @Inject constructor(
    private val galleryProvider: GalleryProvider
) : SingleUseCase<GetBucketsUseCase.Params>() {

    override fun execute(params: Params): Single<List<Bucket>> =
        Single.fromCallable { galleryProvider.allBuckets(params.videoOnly) }

    /**
     * The flag is passed straight to allBuckets; no filtering is done here.
     */
    data class Params(val videoOnly: Boolean)
}

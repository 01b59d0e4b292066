package com.selvivo.hero.domain.interactor.media

import com.selvivo.hero.domain.feature.device.media.MediaStorage
import com.selvivo.hero.domain.interactor.SingleUseCase
import io.reactivex.Single
import java.io.File
import javax.inject.Inject

/**
 * A temporary file to record a video into; null when none could be made.
 */
open class GetTempVideoFile @Inject constructor(
    private val mediaStorage: MediaStorage
) : SingleUseCase<Void?>() {

    override fun execute(params: Void?): Single<File?> = Single.fromCallable { mediaStorage.getTempVideoFile() }
}

package com.selvivo.hero.domain.interactor.contact

import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.domain.interactor.settings.GetSettings
import io.reactivex.Single
import javax.inject.Inject

/**
 * Whether the retailer has contacts (the black book) turned on.
 */
open class GetBlackBookEnabled @Inject constructor(private val getSettings: GetSettings) : SingleUseCase<Void?>() {

    override fun execute(params: Void?): Single<Boolean> = getSettings.execute(null).map { it.blackBookEnabled }
}

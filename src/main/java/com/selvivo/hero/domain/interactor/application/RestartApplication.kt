package com.selvivo.hero.domain.interactor.application

import com.selvivo.hero.domain.feature.app.ApplicationRestarter
import com.selvivo.hero.domain.interactor.CompletableUseCase
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Starts the app again from its launcher, e.g. after a failed single sign-on.
 */
open class RestartApplication @Inject constructor(
    private val applicationRestarter: ApplicationRestarter
) : CompletableUseCase<Void?>() {

    override fun execute(params: Void?): Completable = Completable.fromAction { applicationRestarter.restart() }
}

package com.selvivo.hero.domain.usecases.associate

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.entities.exceptions.HeroError
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asObservable
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Watches the REST client's unauthorized answers (the session token expired or was revoked)
 * while an associate is signed in.
 */
@Singleton
class UnauthorizedErrorObserver @Inject constructor(
    private val unauthorizedErrors: Flow<HeroError.Unauthorized>,
    @param:IO private val ioScheduler: Scheduler
) {

    private var disposable: Disposable? = null

    /**
     * Calls [onUnauthorized] once, on the IO scheduler, on the first unauthorized answer; a new
     * call replaces the previous watch.
     */
    @Synchronized
    fun observe(onUnauthorized: () -> Unit) {
        disposable?.dispose()
        disposable = unauthorizedErrors.asObservable()
            .firstElement()
            .observeOn(ioScheduler)
            .doOnSuccess { onUnauthorized() }
            .retry()
            .subscribe()
    }

    @Synchronized
    fun stop() {
        disposable?.dispose()
        disposable = null
    }
}

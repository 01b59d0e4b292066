package com.selvivo.hero.domain.extensions

import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import io.reactivex.Completable
import io.reactivex.disposables.Disposable

// region - Rx

/**
 * Runs the work without anyone waiting on it: a failure is only logged.
 */
fun Completable.subscribeFireAndForget(heroLogger: HeroLogger): Disposable =
    doOnError { heroLogger.e(it, "Fire and forget call failed") }
        .onErrorComplete()
        .subscribe()

// endregion

package com.selvivo.hero.device

import com.selvivo.hero.domain.feature.errorhandling.ErrorHandler
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import timber.log.Timber

/**
 * Errors that reach RxJava after their subscriber is gone (a request failing once its screen has
 * closed) are logged instead of crashing the app; any other error still goes to the thread's
 * uncaught-exception handler.
 */
class RealErrorHandler : ErrorHandler {

    override fun init() {
        RxJavaPlugins.setErrorHandler { error ->
            if (error is UndeliverableException) {
                Timber.w(error.cause, "Undeliverable error")
            } else {
                Thread.currentThread().let { it.uncaughtExceptionHandler?.uncaughtException(it, error) }
            }
        }
    }
}

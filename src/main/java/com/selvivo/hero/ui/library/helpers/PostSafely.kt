package com.selvivo.hero.ui.library.helpers

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Runs [action] on the main thread after [delay] (at once by default: on the next main-loop turn). Disposing the result drops the action if it has
 * not run; an exception from the action is logged instead of crashing the app.
 */
fun postSafely(delay: Long = 0L, unit: TimeUnit = TimeUnit.MILLISECONDS, action: () -> Unit): Disposable =
    // without a delay, no timer thread: the action is posted at once, so such actions run in the order they were posted
    (if (delay > 0) Completable.timer(delay, unit) else Completable.complete())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ runCatching(action).onFailure { Timber.e(it) } }, { Timber.e(it) })

/** [postSafely] with this value as the delay. */
@JvmName("postSafelyAfter")
fun Long.postSafely(unit: TimeUnit, action: () -> Unit): Disposable = postSafely(this, unit, action)

package com.selvivo.hero.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle
import io.reactivex.Completable

/**
 * Completes this Completable early once [owner] reaches [event], as rxlifecycle's bindUntilEvent
 * does for the other stream types.
 */
fun Completable.bindUntilEventCompletable(owner: LifecycleOwner, event: Lifecycle.Event): Completable =
    compose(AndroidLifecycle.createLifecycleProvider(owner).bindUntilEvent<Any>(event))

package com.selvivo.hero.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle
import io.reactivex.Completable

/**
 * Completes this Completable early once [owner] reaches [event] (rxlifecycle's own transformer
 * would end it with a CancellationException, which a plain subscribe() cannot take).
 */
fun Completable.bindUntilEventCompletable(owner: LifecycleOwner, event: Lifecycle.Event): Completable =
    ambWith(AndroidLifecycle.createLifecycleProvider(owner).lifecycle().filter { it == event }.firstElement().ignoreElement())

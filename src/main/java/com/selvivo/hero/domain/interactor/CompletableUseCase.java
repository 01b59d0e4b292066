package com.selvivo.hero.domain.interactor;

import io.reactivex.Completable;

/**
 * A use case whose work is a {@link Completable}. Nothing runs until the caller subscribes, and the
 * caller picks the schedulers (subscribeOn/observeOn).
 * Declared in Java so subclasses may take their params as nullable (Void?) or not.
 *
 * @param <Params> what execute takes; Void for none
 */
public abstract class CompletableUseCase<Params> {

    public abstract Completable execute(Params params);
}
